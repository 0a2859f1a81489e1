// Kinds of MergedFlowCollector that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from sharing/MergedFlowCollector.kt (session 5, Z2): the web-event constructor (kind 3) and onWebEvent, onFirmwareEvent
// (kind 4), and the emit branches of kinds 1, 2, 3, 4, 5, 11 and the else branch. Files construct MergedFlowCollector only with
// kind 0 (sharing/route/SharingDetailViewModel.kt) and kind 6 (flows/BondMonitorTask.kt).
package sharing

import account.AccountRepository
import account.TrackingHolder
import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import auth.isSignedIn
import browser.openInBrowser
import net.dalnora.app.R
import chipolocore.Logger
import chipolocore.requiresBond
import chipoloinfo.KnownModel
import chipoloinfo.UnknownModel
import chipoloinfo.UnusableReason
import chipolos.DalnoraRepository
import chipolos.UnusableChipolos
import com.google.android.libraries.places.internal.ge0
import app.dalnora.info.BondState
import devices.Chipolo
import dialogs.MessageDialog
import firmwareevents.FirmwareUpdateEvent
import firmwareevents.UpdateApplying
import firmwareevents.UpdateCompleted
import firmwareevents.UpdateFailed
import firmwareevents.UpdateIdle
import firmwareevents.UpdatePreparing
import firmwareevents.UpdateProgress
import firmwarerelease.FirmwareRelease
import firmwarestate.FirmwareAvailable
import firmwarestate.FirmwareUnavailable
import firmwareupdate.FirmwareUpdateStatus
import firmwareupdate.FirmwareUpdateViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAbort
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import modelinfo.deviceModel
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import app.domain.SessionHolder
import shares.Share
import shares.ShareStatus
import sharinginfo.OwnSharingInfo
import sharinginfo.ReceivedSharingInfo
import sharinginfo.SharingParticipant
import sync.Refresher
import trackingsetup.applySettings
import userdata.UserRepository
import web.HideEvent
import web.NetworkErrorEvent
import web.OpenUrlEvent
import web.ShowEvent
import web.Visibility
import web.WebEvent
import web.WebEventHandler
import webscreen.WebScreenFragment

    constructor(handler: WebEventHandler, host: androidx.lifecycle.j_2, onVisibilityChange: (Visibility) -> Unit) {
        // The web event body reads target as the handler, state as the host and extra as the
        // visibility callback.
        kind = 3
        target = handler
        state = host
        extra = onVisibilityChange
    }

    private suspend fun onFirmwareEvent(event: FirmwareUpdateEvent) {
        val jobRef = target as Ref.ObjectRef<Job>
        val viewModel = state as FirmwareUpdateViewModel
        val analytics = viewModel.analytics
        val viewState = viewModel.viewState
        when (event) {
            UpdateIdle -> {}
            UpdatePreparing -> {
                // The running stage job is cancelled before a new one starts, so two progress
                // animations never update the state at once.
                jobRef.element.cancel(null)
                jobRef.element = viewModel.viewModelScope.launch { viewModel.runProgressStage(0) }
            }
            is UpdateProgress -> {
                jobRef.element.cancel(null)
                // Upload covers the 5%..47% range of the overall progress, rounded to two decimals
                val progress = androidx.datastore.preferences.protobuf.j1_2.G((event.progress * 0.42F + 0.05F) * 100.0F) / 100.0F
                viewState.value = viewState.value.copy(status = FirmwareUpdateStatus.Uploading, progress = progress)
            }
            UpdateApplying -> {
                jobRef.element.cancel(null)
                jobRef.element = viewModel.viewModelScope.launch { viewModel.runProgressStage(1) }
            }
            UpdateCompleted -> {
                // The completion flag is written before the finishing animation, so it is stored
                // even if this coroutine is cancelled during that animation.
                viewModel.settings.put("is_firmware_upgrade_completed", true)
                jobRef.element.cancel(null)
                viewState.value = viewState.value.copy(status = FirmwareUpdateStatus.Finishing)
                // Variant ordinal 2 gets a 130 second finishing animation; every other known or
                // unknown model gets 40 seconds.
                val duration = when (val model = deviceModel(extra as Chipolo)) {
                    is KnownModel -> when (model.variant.ordinal) {
                        0, 1 -> 40.toDuration(DurationUnit.SECONDS)
                        2 -> 130.toDuration(DurationUnit.SECONDS)
                        5 -> 40.toDuration(DurationUnit.SECONDS)
                        else -> 40.toDuration(DurationUnit.SECONDS)
                    }
                    is UnknownModel -> 40.toDuration(DurationUnit.SECONDS)
                }
                viewModel.animateProgress(1.0F, duration)
                analytics.trackResult(true, null)
                // Completed is set only after animateProgress returns.
                viewState.value = viewState.value.copy(status = FirmwareUpdateStatus.Completed)
            }
            is UpdateFailed -> {
                analytics.trackResult(false, event)
                viewState.value = viewState.value.copy(status = FirmwareUpdateStatus.Error)
            }
        }
    }

    private suspend fun onWebEvent(event: WebEvent) {
        val onVisibilityChange = extra as (Visibility) -> Unit
        val handler = target as WebEventHandler
        val host = state as androidx.lifecycle.j_2
        when (event) {
            is OpenUrlEvent -> {
                // The event is marked handled before acting on it; Hide and Show events are passed
                // on without marking.
                handler.markHandled()
                val context = (host.Y as WebScreenFragment).Z()
                openInBrowser(context, event.url.toExternalForm())
            }
            NetworkErrorEvent -> {
                handler.markHandled()
                val fragment = host.Y as WebScreenFragment
                val fragmentManager = fragment.t()
                val context = fragment.Z()
                val message = fragment.Z().getString(R.string.ActionSheet_FailedNetworkMessage)
                // The dialog is shown under the tag "network_error".
                MessageDialog.create(context, null, message).k0(fragmentManager, "network_error")
            }
            HideEvent -> onVisibilityChange(Visibility.Hide)
            ShowEvent -> onVisibilityChange(Visibility.Show)
        }
    }

            1 -> {
                // Nothing happens when signed out. When signed in, refresh runs even if no session
                // matches the configured id.
                if (isSignedIn((target as SessionHolder).account)) {
                    val controller = (state as TrackingHolder).controller
                    val session = controller.sessions.find(controller.config.sessionId)
                    if (session != null) {
                        applySettings(session, controller.settings, controller.currentTime(), controller.listener)
                        // Settings are applied to the session before it is saved, so the stored
                        // copy includes them.
                        controller.store.save(session)
                    }
                    (extra as Refresher).refresh()
                }
            }
            2 -> {
                val backEvent = value as BackEventCompat
                // Back progress is tracked only when the list holds more than one entry.
                if ((target as MutableState<List<*>>).value.size > 1) {
                    (state as MutableState<Boolean>).value = true
                    (extra as MutableFloatState).floatValue = backEvent.progress
                }
            }
            3 -> onWebEvent(value as WebEvent)
            4 -> onFirmwareEvent(value as FirmwareUpdateEvent)
            5 -> {
                val downstream = target as FlowCollector<Any?>
                val release = value as FirmwareRelease?
                val hardware = com.bumptech.glide.d_2.t(extra as Chipolo)
                // A null release produces FirmwareUnavailable, which carries the hardware derived
                // from the Chipolo.
                val firmwareState = if (release != null) FirmwareAvailable(release) else FirmwareUnavailable(hardware)
                downstream.emit(firmwareState)
            }
            11 -> {
                val enabled = value as Boolean
                val field = state as u1.k1_2
                (target as androidx.compose.runtime.s1_2).value = if (enabled) {
                    (extra as MutableState<(Any?, Any?) -> Boolean>).value(field.a.I(), field.d.value)
                } else {
                    false
                }
            }
            else -> {
                val downstream = target as FlowCollector<Any?>
                val result = rg.t_2.D(state as s8.t_2, true, extra as (Any?) -> Any?)
                downstream.emit(result)
            }
