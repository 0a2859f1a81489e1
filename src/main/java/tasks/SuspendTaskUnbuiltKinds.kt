// Kinds of SuspendTask that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from tasks/SuspendTask.kt: kinds 0-5 and 7-28 and the `else` branch (their branches of
// `when (kind)` in SuspendTask.invokeSuspend) and collectFlow, which only kind 28 calls. The only file that constructs
// tasks.SuspendTask is net/dalnora/app/MainApplication.kt, with kind 6 (the Xiaomi build job); app.flow5.SuspendTask
// and coroutine.SuspendTask, which other files construct with kinds 10, 16, 18, 25, 26 and 27, are other classes
// (their arguments don't fit these bodies).

package tasks

// Imports these lines use in SuspendTask.kt (those still used there stay there too):
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.b2_2
import androidx.lifecycle.j1_2
import banners.Banner
import banners.BannerAnimationListener
import bindings.BannerBinding
import bluetooth.BondRegistry
import bluetooth.DeviceEventBus
import bonding.BondCandidate
import callbacks.ActionCallback
import camera.CameraState
import camera.CameraViewModel
import camera.FlashSetting
import camera.Lens
import camerainfo.CameraDetailsImpl
import functions.Producer
import channelstreams.ChannelCollector
import channelstreams.ChannelSource
import channelstreams.ChannelStream
import channelstreams.SubscribedStream
import net.dalnora.app.R
import com.google.android.libraries.places.internal.ge0
import com.google.firebase.analytics.FirebaseAnalytics
import coroutines.CancellableTask
import coroutines.CoroutineCalls
import app.dispatch.Dispatcher
import coroutines.Scope
import database.TableObserver
import datastore.SessionCancelHandler
import deferred.DeferredAction
import details.DetailController
import detailscreen.DetailViewModel
import devices.Device
import discovery.DiscoveredDevice
import durations.DurationMath
import durations.TimeScale
import events.EventBus
import fetchresults.FetchedSource
import filters.DeviceIdFilter
import functions.EditCallback
import functions.ReleaseAction
import gesturecallbacks.GestureCallback
import gestures.GestureDetector
import gesturetargets.GestureTarget
import handlers.FlowHandler
import imagedata.DataOrigin
import imagedata.ImageData
import intrinsics.Interception
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lensselectors.LensSelectors
import lenses.LensChoice
import locationhandling.LocationHandler
import locationupdates.LocationEvents
import logging.Logger
import mainscreen.MainScreenAction
import mainscreen.MainScreenIntentHandler
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.ble.scanner.ScanFailedException
import net.dalnora.domain.dalnora.DalnoraId
import network.NetworkImageFetcher
import app.quirks.NetworkResponse
import newdevices.NewDeviceFilter
import org.json.JSONException
import org.json.JSONObject
import panels.SlidingPanel
import platform.CompositionContexts
import platform.FramePolicy
import platform.PlatformInput
import platform.PlatformSession
import platform.ViewStateHolder
import pointer.PointerScope
import popup.PopupLambdas
import popup.PopupLayout
import preferences.PreferenceKey
import preferences.PreferenceMap
import preferences.TransformBlock
import refresh.RefreshCollector
import refresh.RefreshScheduler
import repositories.DeviceRepository
import requests.RequestType
import reviewtriggers.ReviewTrigger
import app.scan.AlreadyStartedError
import scanerrors.HardwareLimitError
import scanerrors.InternalScanError
import scanerrors.OtherScanError
import scanerrors.RegistrationFailedError
import scanerrors.TooFrequentError
import scanerrors.UnsupportedFeatureError
import scanning.ScanRestart
import search.SearchBlock
import sessions.SessionSettings
import sessions.SessionSettingsFetcher
import settings.SettingsRepository
import settingsmodel.UserSettings
import settingsui.SettingsUiState
import settingsui.SettingsViewModel
import statecollectors.StateCollector
import statestores.StateStore
import storage.EditBlock
import storage.JavaDataStorage
import streams.StateStream
import streams.Stream
import streams.StreamCollector
import streams.Streams
import targets.RequestTarget
import textinput.ActiveInputSession
import threading.MainThread
import tracking.AnalyticsEvents
import widgets.WidgetTransform
import wrappers.CollectorWrapper

    // branches of `when (kind)` in invokeSuspend:
            0 -> {
                val candidate = second as BondCandidate
                val step = label
                if (step != 0 && step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 0) result.getOrThrow()
                // Any exception from the search or the match ends in null instead of propagating.
                // This includes a failed result delivered on resume, since that is rethrown inside
                // this try.
                try {
                    var value: Any?
                    if (step == 0) {
                        if (Logger.isLoggable(3)) {
                            Logger.log(3, "Searching for the newly bonded Tagster: $candidate", null)
                        }
                        val searcher = (first as j1_2).k0 as ge0
                        label = 1
                        // The label is set to 1 before the call, so a later resume carries the
                        // search result into the else branch.
                        value = CoroutineCalls.switchContext(searcher.Z as Dispatcher, SearchBlock(searcher, false, null, 1), this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        value = result.getOrThrow()
                    }
                    if (step != 2) {
                        label = 2
                        // At step 2 the resumed value is already the matched device, so matching
                        // is skipped on re-entry.
                        value = Streams.firstMatching(value as Stream, androidx.lifecycle.u_2(candidate, null, 29), this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    value as DiscoveredDevice
                } catch (e: Exception) {
                    if (Logger.isLoggable(5)) {
                        Logger.log(5, "Searching for a newly bonded Tagster failed. Might try again.", e)
                    }
                    null
                }
            }
            1 -> {
                val filter = second as NewDeviceFilter
                val found = first as DiscoveredDevice?
                val step = label
                var value: Any?
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        val devices = (filter.deviceSource as DeviceRepository).store.devices
                        // The found device is kept in first so it is still available when this
                        // body is re-entered at step 1.
                        first = found
                        label = 1
                        value = Streams.awaitFirst(devices, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 2 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step != 2) {
                    val known = value as List<*>
                    // A device already in the repository is not new, so the filter rejects it
                    // without checking the bond.
                    if (known.any { found!!.identifier == (it as Device).identifier }) {
                        return false
                    }
                    val registry = filter.bondRegistry as BondRegistry
                    // first is cleared before the bond check because the device is no longer
                    // needed once step 2 is reached.
                    first = null
                    label = 2
                    value = registry.isBonded(found!!.identifier, this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The device counts as new only when it is not yet bonded.
                !(value as Boolean)
            }
            2 -> {
                val controller = first as DetailController
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = controller.deviceRepository.observe(second as DalnoraId)
                        label = 1
                        // This suspends until the observed flow completes, and each value goes to
                        // the state collector.
                        if (flow.collectInto(StateCollector(controller, 27), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            3 -> {
                val storage = first as JavaDataStorage
                val editing = storage.editing
                val step = label
                if (step == 0) {
                    result.getOrThrow()
                    // This guards against re-entry: an edit started from inside another edit
                    // callback throws before the store is touched.
                    if (editing.get() == true) {
                        throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                    }
                    // The flag is set before the update starts, so a nested edit from inside the
                    // callback is detected.
                    editing.set(true)
                } else if (step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val updated: PreferenceMap
                try {
                    val value = if (step == 0) {
                        label = 1
                        storage.dataStore.update(TransformBlock(EditBlock(second as EditCallback, null), null, 1), this)
                    } else {
                        result.getOrThrow()
                    }
                    // The flag stays set while suspended; it is cleared once the edit completes or fails.
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    updated = value as PreferenceMap
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                editing.set(false)
                updated
            }
            4 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val data = (first as JavaDataStorage).dataStore.getData()
                        label = 1
                        value = Streams.awaitFirstElement(data, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val preferences = value as PreferenceMap?
                if (preferences != null) {
                    var stored = preferences.values.get(second as PreferenceKey)
                    // Byte arrays are copied, so callers cannot change the array held in the
                    // stored preferences.
                    if (stored is ByteArray) {
                        stored = stored.copyOf()
                    }
                    // When the preferences are null or the key has no value, this falls through
                    // and returns -1L.
                    if (stored != null) return stored
                }
                -1L
            }
            5 -> {
                val fetcher = second as SessionSettingsFetcher
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The fetched settings JSON is the lambda argument.
                        val settings = first as JSONObject
                        Log.d("FirebaseSessions", "Fetched settings: $settings")
                        var sessionsEnabled: Boolean? = null
                        var samplingRate: Double? = null
                        var sessionTimeoutSeconds: Int? = null
                        var cacheDuration: Int? = null
                        if (settings.has("app_quality")) {
                            val appQuality = settings.get("app_quality") as JSONObject
                            // Only JSONException is caught here. Values parsed before the failing
                            // key are kept, and later ones stay null.
                            try {
                                sessionsEnabled = if (appQuality.has("sessions_enabled")) appQuality.get("sessions_enabled") as Boolean else null
                                samplingRate = if (appQuality.has("sampling_rate")) appQuality.get("sampling_rate") as Double else null
                                sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) appQuality.get("session_timeout_seconds") as Int else null
                                if (appQuality.has("cache_duration")) {
                                    cacheDuration = appQuality.get("cache_duration") as Int
                                }
                            } catch (e: JSONException) {
                                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                            }
                        }
                        val cache = fetcher.settingsCache
                        // When cache_duration is absent or was not reached, the fetcher's default
                        // duration is used.
                        val duration = cacheDuration ?: SessionSettingsFetcher.defaultCacheDuration
                        // The fetch time is taken after parsing and stored together with the cache
                        // duration.
                        val fetchedAt = fetcher.timeSource.currentTime().timestamp
                        val config = SessionSettings(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, fetchedAt)
                        label = 1
                        if (cache.updateConfigs(config, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            7 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val settings = (first as SettingsRepository).observeSettings()
                        label = 1
                        value = Streams.awaitFirst(settings, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val userSettings = value as UserSettings?
                (second as SettingsViewModel).uiState.publish(SettingsUiState(true, userSettings?.enabled ?: false))
                Unit
            }
            8 -> {
                val viewModel = first as DetailViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val eventSource = viewModel.eventSource
                        val id = second as DalnoraId
                        val events = (eventSource.eventBus as DeviceEventBus).events
                        val callback = ActionCallback(viewModel, 1)
                        label = 1
                        // Only events for the given id reach the callback.
                        val filter = DeviceIdFilter(callback, id, 1)
                        events.collectInto(RefreshCollector(filter, 15), this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            9 -> {
                val fetcher = second as NetworkImageFetcher
                val response = first as NetworkResponse
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A response without a body fails before anything is read.
                        val body = response.body ?: throw IllegalStateException("body == null")
                        // The response is kept in first because its headers are still needed after
                        // the body has been read.
                        first = response
                        label = 1
                        value = NetworkImageFetcher.readBody(fetcher, body, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val source = value as ImageData
                // The MIME type is resolved from both the request URL and the response content
                // type.
                val mimeType = NetworkImageFetcher.resolveMimeType(fetcher.url, response.headers.contentType())
                FetchedSource(source, mimeType, DataOrigin.NETWORK)
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Waits 2 seconds before the review request is considered.
                        val wait = DurationMath.of(2, TimeScale.SECONDS)
                        label = 1
                        if (CoroutineCalls.pause(wait, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val activity = first as MainScreenActivity
                activity.inAppReviewHelper.requestReviewIfNeeded(activity, second as ReviewTrigger)
                Unit
            }
            11 -> {
                val activity = first as MainScreenActivity
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 500 ms before the banner is handled.
                        if (CoroutineCalls.pauseMillis(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val behaviour = activity.layoutBehaviour
                val banner = second as Banner
                val action = MainScreenAction(activity, 4)
                // The banner is filled in and animated only while the root view is attached.
                // onBannerHandled runs either way.
                if (behaviour.rootView.isAttachedToWindow) {
                    val host = behaviour.bannerHost
                    val panel = host.f as SlidingPanel
                    val binding = panel.binding as BannerBinding
                    val bannerView: View = binding.root as FrameLayout
                    val context: Context = bannerView.context
                    (binding.message as TextView).text = context.getString(banner.messageRes)
                    bannerView.setOnClickListener(com.google.android.material.textfield.a_2(action, 13))
                    // The slide-in animation starts only when the panel is not already shown.
                    if (!panel.isShown()) {
                        panel.setEndAction(DeferredAction(host, 25))
                        panel.animateTranslation(
                            if (host.e().visibility == View.VISIBLE) -host.b.toFloat() else 0.0f,
                            BannerAnimationListener(host, 1)
                        )
                    }
                }
                activity.onBannerHandled()
                Unit
            }
            12 -> {
                val activity = second as MainScreenActivity
                // The scope is the lambda argument.
                val scope = first as Scope?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val changes = activity.shouldFetchLocation.changes()
                        val handler = FlowHandler(16, activity, scope)
                        // first is cleared before suspending because the handler already holds the
                        // scope.
                        first = null
                        label = 1
                        if (changes.collectInto(handler, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            13 -> {
                val handler = first as MainScreenIntentHandler
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val device = handler.deviceRepository.observe(second as DalnoraId)
                        label = 1
                        value = Streams.awaitFirst(device, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val device = value as Device?
                if (device != null) {
                    val analytics = handler.widgetAnalytics
                    val connectionState = device.connectionState
                    val firebaseAnalytics: FirebaseAnalytics = analytics.firebaseAnalytics
                    // Locale.US keeps the lowercased state name the same on every device locale.
                    // For example, a Turkish locale would otherwise turn "I" into a dotless "ı".
                    val state = connectionState.name.lowercase(Locale.US)
                    AnalyticsEvents.track(firebaseAnalytics, "widget_open_dalnora_detail", arrayOf(Pair("connection_state", state)))
                }
                Unit
            }
            14 -> {
                val handler = first as MainScreenIntentHandler
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = handler.widgetStateSource
                        val states = Streams.switchLatest((source.store as StateStore).observe(), WidgetTransform(null, source))
                        val forward = FlowHandler(17, handler, second as MainScreenActivity)
                        label = 1
                        if (states.collectInto(CollectorWrapper(forward, 29), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            15 -> {
                val owner = second as androidx.lifecycle.a0_2
                val viewModel = first as CameraViewModel
                val controller = viewModel.controller
                val step = label
                if (step != 0 && step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 0) result.getOrThrow()
                // Any Exception during initialization is logged at error level and published as a
                // state copied from the current one.
                try {
                    if (step == 0) {
                        val future = controller.initializationFuture
                        label = 1
                        if (androidx.datastore.preferences.protobuf.j1_2.o(future, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    MainThread.check()
                    controller.lifecycleOwner = owner
                    controller.startCamera(null)
                    val front = LensChoice.FRONT
                    // The front lens is preferred, and the back lens is the fallback.
                    controller.selectCamera(if (controller.hasCamera(front)) front else LensChoice.BACK)
                    MainThread.check()
                    controller.zoomGesturesEnabled = false
                    // The front lens wins when present, and the back lens is used otherwise. With
                    // neither lens, the throw lands in the catch below and the failure state is
                    // published.
                    val lens = if (controller.hasCamera(front)) {
                        Lens.FRONT
                    } else {
                        if (!controller.hasCamera(LensChoice.BACK)) {
                            throw IllegalStateException("Device has no camera.")
                        }
                        Lens.BACK
                    }
                    MainThread.check()
                    val camera = controller.camera
                    val details = camera?.details()
                    // hasFlash is false when there is no bound camera or it exposes no details. In
                    // that case flash stays null and no flash mode is applied.
                    val hasFlash = if (details != null) (details as CameraDetailsImpl).state.hasFlashUnit() else false
                    val flash = if (hasFlash) FlashSetting.OFF else null
                    MainThread.check()
                    // Binding and start are repeated after the lens and flash have been resolved.
                    // Then the resolved lens is selected.
                    controller.lifecycleOwner = owner
                    controller.startCamera(null)
                    MainThread.check()
                    controller.zoomGesturesEnabled = false
                    controller.selectCamera(LensSelectors.forLens(lens))
                    if (flash != null) {
                        // The flash enum is mapped to the controller's mode by ordinal: ordinal 0
                        // gives 2, 1 gives 1, 2 gives 0. Reordering the enum constants changes
                        // which mode is applied.
                        val flashMode = when (flash.ordinal) {
                            0 -> 2
                            1 -> 1
                            2 -> 0
                            else -> throw NoWhenBranchMatchedException()
                        }
                        controller.applyFlashMode(flashMode)
                    }
                    viewModel.setState(CameraState(true, false, lens, flash))
                    Unit
                } catch (e: Exception) {
                    if (Logger.isLoggable(6)) {
                        Logger.log(6, "Camera initialization failed.", e)
                    }
                    viewModel.setState(CameraState.copyOf(viewModel.currentState(), null, null, 12))
                    Unit
                }
            }
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dispatcher = (first as RefreshScheduler).dispatcher
                        label = 1
                        // Requests a location refresh for the target.
                        if (dispatcher.dispatch(second as RequestTarget, RequestType.GetLocation, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dispatcher = (first as RefreshScheduler).dispatcher
                        label = 1
                        // Requests an items update for the target.
                        if (dispatcher.dispatch(second as RequestTarget, RequestType.ItemsUpdate, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = first as PointerScope
                        val callback = GestureCallback(second as GestureTarget, 29)
                        label = 1
                        if (GestureDetector.detect(scope, callback, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val reason = (first as ScanFailedException).reason
                        // Only a registration failure triggers a restart event. The other known
                        // reasons are ignored, and any unknown reason throws below.
                        if (reason == RegistrationFailedError.instance) {
                            val events = (second as EventBus).events
                            label = 1
                            if (events.emitValue(ScanRestart.instance, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else if (reason != AlreadyStartedError.instance &&
                            reason != InternalScanError.instance &&
                            reason != UnsupportedFeatureError.instance &&
                            reason != HardwareLimitError.instance &&
                            reason != TooFrequentError.instance &&
                            reason !is OtherScanError
                        ) {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            20 -> {
                val releaseAction = second as ReleaseAction
                val step = label
                if (step != 0 && step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 0) result.getOrThrow()
                // release() runs exactly once, whether the refresh succeeds, fails, is cancelled,
                // or returns something that is not a Set.
                try {
                    val value = if (step == 0) {
                        label = 1
                        val refreshed = TableObserver.refresh(first as TableObserver, this)
                        if (refreshed === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        refreshed
                    } else {
                        result.getOrThrow()
                    }
                    value as Set<*>
                } catch (e: Throwable) {
                    releaseAction.release()
                    throw e
                }
                releaseAction.release()
                Unit
            }
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = first as StreamCollector
                        val ref = kotlin.jvm.internal.t_2()
                        val shared = second as SubscribedStream
                        val handler = FlowHandler(25, ref, collector)
                        label = 1
                        shared.collectInto(handler, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        // Reaching label 1 always throws. This body has no normal completion
                        // value.
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = (first as LocationEvents).events
                        val callback = ActionCallback(second as LocationHandler, 5)
                        label = 1
                        events.collectInto(RefreshCollector(callback, 3), this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val session = first as PlatformSession
                        val input = second as PlatformInput
                        // The session is kept in first so it survives the suspension below.
                        first = session
                        label = 1
                        val task = CancellableTask(1, Interception.wrap(this))
                        task.prepare()
                        val state = input.inputState
                        val service = state.service
                        service.start()
                        val active = ActiveInputSession(state, service)
                        // The active session is published before the cancel handler is registered.
                        // On cancellation, that handler receives both the session and the input.
                        state.activeSession.set(active)
                        task.onCancel(SessionCancelHandler(10, session, input))
                        if (task.awaitResult() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This body never returns normally. It ends only by this throw or by an exception
                // raised above.
                throw KotlinNothingValueException()
            }
            24 -> {
                val recomposer = first as b2_2
                val view = second as View
                val step = label
                if (step != 0 && step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 0) result.getOrThrow()
                try {
                    if (step == 0) {
                        label = 1
                        if (Streams.firstMatching(recomposer.u, androidx.compose.runtime.y1_2(2, null, 0), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    // The tag is cleared only while the view still points at this recomposer, so a
                    // context installed meanwhile by someone else is left alone. The same check
                    // runs on success and on failure.
                    if (CompositionContexts.find(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (CompositionContexts.find(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                Unit
            }
            25 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow: Stream = first as StateStream
                        val callback = ActionCallback(second as ViewStateHolder, 6)
                        label = 1
                        if (flow.collectInto(callback, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
            26 -> {
                val scope: Scope
                // Resuming at label 1 means a frame has just passed. The moved-anchor check runs
                // for that frame before the loop is re-entered.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = first as Scope
                    result.getOrThrow()
                    val popup = second as PopupLayout
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow) {
                        // The old coordinates are copied out first because getLocationOnScreen
                        // writes into the same array in place.
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        // The popup is repositioned only when the anchor actually moved.
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.updatePosition()
                        }
                    }
                } else {
                    result.getOrThrow()
                    scope = first as Scope
                }
                // Poll the anchor's position on every frame while the scope is active.
                while (CoroutineCalls.isRunning(scope)) {
                    val onFrame = PopupLambdas.NO_OP
                    // The scope is stored before suspending so that resuming at label 1 can
                    // restore it.
                    first = scope
                    label = 1
                    val frameContext = context
                    if (frameContext.get(FramePolicy.KEY) != null) {
                        throw ClassCastException()
                    }
                    if (androidx.compose.runtime.t_2.u(frameContext).a(onFrame, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val popup = second as PopupLayout
                    val location = popup.locationOnScreen
                    // A detached popup skips the position check but keeps polling while the scope
                    // runs.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.updatePosition()
                }
                Unit
            }
            27 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = first as Producer
                        val source = second as ChannelSource
                        label = 1
                        if (source.sendInto(producer, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Kind 28 runs in collectFlow, which forwards a channel stream into a collector.
            28 -> collectFlow(result)
            else -> {
                // Every kind not listed above collects first into the collector held in second.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val upstream = first as Stream
                        val collector = second as ChannelCollector
                        label = 1
                        if (upstream.collectInto(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

    /**
     * A two-step body: step 0 starts forwarding the source into the collector, and step 1 only
     * rethrows a failed resume.
     */
    private fun collectFlow(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val collector = first as StreamCollector
            val source = second as ChannelStream
            label = 1
            if (source.forwardTo(collector, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
