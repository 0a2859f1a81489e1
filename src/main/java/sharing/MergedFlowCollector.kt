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

/**
 * A collector whose behaviour is selected by [kind]; each kind is a separate
 * collector body and uses [target], [state] and [extra] in its own way.
 */
@Suppress("UNCHECKED_CAST")
class MergedFlowCollector : FlowCollector<Any?> {
    val kind: Int
    val target: Any?
    val state: Any?
    val extra: Any?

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

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val downstream = target as FlowCollector<Any?>
                val shares = value as List<Share>
                val source = state as ge0
                val itemId = extra as ItemId
                val users = source.Z as UserRepository
                if (Logger.isLoggable(3)) {
                    Logger.log(3, "SharingInfo update for item: $itemId", null)
                }
                val currentUserId = (source.Y as AccountRepository).currentUserId()
                val info = if (currentUserId != null) {
                    var owner = users.find(currentUserId)
                    if (owner != null) {
                        // Only accepted shares of this item count. If the current user owns none
                        // of them, the owner of the first one becomes the owner shown.
                        var relevant = shares.filter { it.itemId == itemId && it.status == ShareStatus.ACCEPTED }
                        val sharedByOwner = relevant.filter { it.ownerId == owner!!.id }
                        if (sharedByOwner.isEmpty() && relevant.isNotEmpty()) {
                            owner = users.find(relevant.first().ownerId)
                        }
                        // When the current user owns shares of this item, only those are listed as
                        // participants.
                        if (sharedByOwner.isNotEmpty()) {
                            relevant = sharedByOwner
                        }
                        // Shares whose recipient is not found are dropped rather than shown
                        // without a name.
                        val participants = relevant.mapNotNull { share ->
                            val recipient = users.find(share.recipientId)
                            if (recipient != null) {
                                SharingParticipant(
                                    share.id,
                                    recipient.name,
                                    share.recipientId == currentUserId,
                                    share.ownerId == currentUserId
                                )
                            } else {
                                null
                            }
                        }
                        // Null is emitted when there is no current user, no participants or no
                        // known owner. OwnSharingInfo only when the owner is the current user.
                        if (participants.isNotEmpty() && owner != null) {
                            if (owner.id == currentUserId) OwnSharingInfo(participants) else ReceivedSharingInfo(owner.name, participants)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                downstream.emit(info)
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
            6 -> {
                val pair = value as Pair<*, *>
                val id = pair.first as DalnoraId
                // Only a NotBonded state can mark a Chipolo unusable. One already marked
                // (unusableSince set) or one that does not require a bond is left alone.
                if ((pair.second as BondState) == BondState.NotBonded) {
                    val dalnora = (target as DalnoraRepository).find(id)
                    if (dalnora != null && requiresBond(dalnora) && dalnora.unusableSince == null) {
                        // If this device owns the Chipolo the reason is RemovedFromFindHub.
                        // Otherwise flag mask 4 selects between the two switch reasons.
                        val reason = if (dalnora.ownerDeviceId == (state as AccountRepository).currentDeviceId()) {
                            UnusableReason.RemovedFromFindHub
                        } else {
                            val flags = dalnora.flags
                            if ((flags.bits.toInt() and 4) != 0) {
                                UnusableReason.SwitchedToNewAndroidPhone
                            } else {
                                UnusableReason.SwitchedFromIOSToAndroid
                            }
                        }
                        (extra as UnusableChipolos).mark(id, reason)
                        if (Logger.isLoggable(3)) {
                            val name = dalnora.name
                            Logger.log(3, "Chipolo became unusable: [$id, $name], $reason", null)
                        }
                    }
                }
            }
            7 -> {
                val previousKey = extra as Ref.ObjectRef<Any?>
                val distinct = state as DistinctFlowImpl<Any?>
                val key = distinct.keySelector(value)
                val previous = previousKey.element
                // NULL marks that no key has been seen yet, so the first value is always emitted;
                // later values pass only when their key is not equivalent to the previous key. The
                // key is stored before emitting downstream.
                if (previous === NULL || !distinct.areEquivalent(previous, key)) {
                    previousKey.element = key
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            8 -> {
                // Once one value has failed the predicate, every later value is passed on without
                // testing it again.
                if ((state as Ref.BooleanRef).element) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = extra as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    return
                }
                (state as Ref.BooleanRef).element = true
                (target as FlowCollector<Any?>).emit(value)
            }
            9 -> {
                val downstream = target as FlowCollector<Any?>
                val consumed = state as Ref.IntRef
                // The counter is incremented before the comparison, so the current value is
                // already counted. Values at or past the limit go to emitAbort together with the
                // marker from extra.
                if (++consumed.element < 1) {
                    downstream.emit(value)
                } else {
                    downstream.emitAbort(value, extra as Any)
                }
            }
            10 -> {
                val accumulator = state as Ref.ObjectRef<Any?>
                val operation = extra as suspend (Any?, Any?) -> Any?
                accumulator.element = operation(accumulator.element, value)
                (target as FlowCollector<Any?>).emit((state as Ref.ObjectRef<Any?>).element)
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
            12 -> {
                // Runs the downstream emit in the stored context without redispatching. The thread
                // context elements are computed once in the constructor, not per value.
                withContextUndispatched(target as CoroutineContext, value, state as Any, extra as suspend (Any?) -> Unit)
            }
            else -> {
                val downstream = target as FlowCollector<Any?>
                val result = rg.t_2.D(state as s8.t_2, true, extra as (Any?) -> Any?)
                downstream.emit(result)
            }
        }
    }

    constructor(target: Any?, state: Any?, extra: Any?, kind: Int) {
        // General constructor: the caller must supply target, state and extra with the types the
        // chosen kind casts them to, or emit fails with a ClassCastException.
        this.kind = kind
        this.target = target
        this.state = state
        this.extra = extra
    }

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        // Starts passing values only after the predicate first returns false; the flag holds that
        // decision across values.
        kind = 8
        state = matched
        target = downstream
        extra = predicate
    }

    constructor(consumed: Ref.IntRef, downstream: FlowCollector<Any?>, ownershipMarker: Any?) {
        // The counter holds how many values have been seen; emitAbort receives the marker.
        kind = 9
        state = consumed
        target = downstream
        extra = ownershipMarker
    }

    constructor(accumulator: Ref.ObjectRef<Any?>, operation: suspend (Any?, Any?) -> Any?, downstream: FlowCollector<Any?>) {
        // Accumulator holds the running value passed to the operation with each new value.
        kind = 10
        state = accumulator
        extra = operation
        target = downstream
    }

    constructor(distinct: DistinctFlowImpl<Any?>, previousKey: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        // previousKey must start as NULL so that the first value is emitted.
        kind = 7
        state = distinct
        extra = previousKey
        target = downstream
    }

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        kind = 12
        target = emitContext
        // The thread context elements are captured here for use on every emit.
        state = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        extra = emitRef
    }
}
