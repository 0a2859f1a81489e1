@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tag.flow

import android.os.Build
import androidx.lifecycle.a1_2
import androidx.lifecycle.j1_2
import app.repository.UserRepository
import app.analytics3.MiscAnalytics
import app.analytics3.OutOfRangeAnalytics
import app.analytics4.PermissionAnalytics
import app.animation.AnimatableFactory
import app.anim.AnimationSpec
import app.anim.LinearEasing
import app.appearance.AppearanceColors
import app.appearance.model.TagAppearance
import app.appearance.source.AppearanceRepository
import app.ble.connection.ConnectionNotifier
import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import app.collection.EventList
import app.items.IdleTagState
import app.coroutine.TagViewModel
import app.coroutines.RingDeviceJobLauncher
import app.data.connection.ConnectionRegistry
import g20.DeviceEvent
import app.data.rssi.RssiTracker
import app.data.scan.ScannedDeviceParser
import app.device3.DeviceInfo
import app.events.AuthEvent
import app.events.CancelEvent
import app.events.DelayState
import app.events.DeviceStatusEvent
import app.events.DurationValue
import app.events.GrabCancelEvent
import app.events.GrabEvent
import app.events.HoldEvent
import app.events.LetGoEvent
import app.events.PressEvent
import app.events.ReleaseEvent
import app.events.TapEvent
import app.events2.LoadedState
import app.events2.MainSettingsViewModel
import app.factory.EventFlowFactory
import app.guide.actions.DeniedByUser
import app.guide.actions.GrantedByUser
import app.guide.actions.InitialState
import app.guide.actions.LoadingMissingInitialState
import app.guide.actions.PermanentlyDenied
import app.connectivity.Permission
import app.guide.actions.PermissionDeniedType
import app.permissions.PermissionState
import app.guide.actions.RequestFailed
import app.guide.actions.RequestedAndWaitingForResult
import app.guide.actions.Requesting
import app.guide.reasons.DenialReasons
import app.jobs.PairingActionJob
import app.location.age.LocationAges
import app.location.flow.LocationModule
import geo.LocationFix
import app.location.model.LocationRequestKind
import app.location.request.LocationRequester
import app.location.update.LocationSource as LocationUpdateMode
import app.location.update.LocationUpdater
import app.logging.AppLogger
import app.logging.LogUtils
import app.mainscreen.MainScreenSuspendLambda
import app.mainscreen.MainScreenTickLambda
import app.mainscreen.MainScreenViewModel
import realmconfig.RealmConfig
import app.miui.MiuiVersion
import app.node.NodeInvalidator
import app.notification.FoundByCommunityNotificationJob
import app.notification.FoundByMeNotificationJob
import app.notification.FoundNotifier
import app.notification.InRangeNotificationJob
import pairing.FoundByCommunity
import pairing.FoundByMe
import app.pairing.FoundEvent
import pairing.InRangeEvent
import app.pairing.PairingEvent
import app.pairing.action.PairingActions
import app.permissions.PermissionChecks
import app.quickpair.AbortedStep
import app.quickpair.ErrorStep
import app.quickpair.IdleStep
import app.quickpair.LockedP4Step
import app.quickpair.LockedStep
import app.quickpair.NotFoundStep
import app.quickpair.QuickPairViewModel
import app.dalnora.setup.QuickPairViewState
import app.quickpair.SuccessStep
import app.quickpair.TimeoutStep
import app.quickpair.UnsupportedStep
import app.flow.RingStateHolder
import app.scan.ScanResult2
import app.sync2.PermissionPresenter
import app.session.SessionDelegate
import app.sound.SoundHolder
import app.state.AppearanceLoader
import app.state.InteractionTracker
import app.tag.model.BooleanFlagHolder
import app.tag.model.DeviceState
import app.tag.model.TagDetails
import app.guide.actions.PermissionMarker
import app.tag.setup.TagSetupViewModel
import app.tasks3.SuspendBlockLambda
import app.time.DurationFormatter
import app.tracking.AnalyticsUtils
import app.ui.compose2.TagIcon
import app.ui.helpers.TagUiHelpers
import deviceinfo.DeviceHolder
import app.util.ListItem
import app.util.TagInfoWithIcon
import app.util2.AppUtils
import com.google.android.gms.internal.measurement.x3_2
import io.realm.i1_2
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import net.dalnora.app.ui.common.ColorArgb
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * Flow collector that dispatches on a kind code and forwards values to a payload and extra.
 */
class TagFlowCollector(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes kind 15, with analytics as payload and the MIUI version as extra.
     */
    constructor(analytics: MiscAnalytics, miuiVersion: MiuiVersion) : this(15, analytics, miuiVersion) {
        val incremental = Build.VERSION.INCREMENTAL
    }

    /**
     * Each kind expects its own types in value, payload and extra. A mismatch throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val event = value as AuthEvent
                val viewModel = this.payload as EvroTraViewModel
                // Status events go straight to the view model when it is attached, and are queued
                // in pendingEvents otherwise.
                if (event is DeviceStatusEvent) {
                    if (viewModel.isAttached) {
                        viewModel.handlePressEvent(event)
                    } else {
                        viewModel.pendingEvents.add(event)
                    }
                } else {
                    val coScope = this.extra as CoroutineScope
                    var state = viewModel.stateLayer
                    // The state layer is created on first use with alpha starting at 0 and the
                    // node invalidated, then reused for later events.
                    if (state == null) {
                        state = AuthState()
                        state.bounded = viewModel.bounded
                        state.alphaProvider = viewModel.alphaProvider
                        state.animatedAlpha = AnimatableFactory.create(0f)
                        state.events = ArrayList<AuthEvent>()
                        NodeInvalidator.invalidate(viewModel)
                        viewModel.stateLayer = state
                    }
                    val events = state.events
                    // Start events are tracked until their matching end event arrives
                    when (event) {
                        is HoldEvent -> events.add(event)
                        is ReleaseEvent -> events.remove(event.start)
                        is PressEvent -> events.add(event)
                        is CancelEvent -> events.remove(event.start)
                        is TapEvent -> events.add(event)
                        is DelayState -> events.remove(event.start)
                        is DurationValue -> events.remove(event.start)
                        else -> return
                    }
                    val latestEvent = events.lastOrNull()
                    // Work happens only when the newest tracked event changes, so repeating the
                    // current top event starts no new animation.
                    if (state.currentEvent != latestEvent) {
                        if (latestEvent != null) {
                            (state.alphaProvider as SessionDelegate).refresh()

                            val isHold = latestEvent is HoldEvent

                            // Overlay alpha depends on the newest active event: a hold gives 0.08,
                            // a press 0.1, a tap 0.16, and anything else 0.
                            val targetAlpha = if (isHold) {
                                0.08f
                            } else if (latestEvent is PressEvent) {
                                0.1f
                            } else if (latestEvent is TapEvent) {
                                0.16f
                            } else {
                                0f
                            }
                            var spec = EasingCurves.DEFAULT
                            // Press and tap reach their alpha over 45 ms with linear easing; a
                            // hold keeps the default curve.
                            if (!isHold) {
                                if (latestEvent is PressEvent) {
                                    spec = AnimationSpec(45, 0, LinearEasing.curve)
                                } else if (latestEvent is TapEvent) {
                                    spec = AnimationSpec(45, 0, LinearEasing.curve)
                                }
                            }
                            // The overlay animates toward the target alpha with the chosen spec.
                            coScope.launch(block = ValueSyncCoroutine(state, targetAlpha, spec, null))
                        } else {
                            val previousEvent = state.currentEvent

                            var spec = EasingCurves.DEFAULT
                            // Only a TapEvent passes this test, so a released tap fades out over
                            // 150 ms with linear easing, while hold and press use the default
                            // curve.
                            if (previousEvent !is HoldEvent && previousEvent !is PressEvent && previousEvent is TapEvent) {
                                spec = AnimationSpec(150, 0, LinearEasing.curve)
                            }
                            // With no tracked event left, the overlay is animated back using the
                            // spec picked from the event being released.
                            coScope.launch(block = RingDeviceJobLauncher(state, spec, null, 6))
                        }
                        // This is recorded after the animation is launched, so the next event is
                        // compared against the event now shown.
                        state.currentEvent = latestEvent
                    }
                }
            }

            1 -> onTagChanged(value as TagDetails?)

            2 -> {
                val event = value as FoundEvent
                val foundNotifier = this.payload as FoundNotifier
                val coScope = foundNotifier.scope
                if (event is FoundByCommunity) {
                    val tagId = event.dalnoraId
                    coScope.launch(block = FoundByCommunityNotificationJob(foundNotifier, tagId, null))
                } else if (event is FoundByMe) {
                    val tagId = event.dalnoraId
                    if (AppLogger.isLoggable(3)) {
                        AppLogger.log(3, "Remove found notification(s) for Tag: $tagId", null)
                    }
                    val tag = tagId.longId.toString()
                    // Both notification ids are cancelled under the same tag string, the tag's
                    // long id, so either one posted for this tag is removed.
                    foundNotifier.notificationManager().cancel(2000, tag)
                    foundNotifier.notificationManager().cancel(2010, tag)
                    coScope.launch(block = FoundByMeNotificationJob(foundNotifier, tagId, null))
                } else {
                    // Only the two FoundEvent subtypes are handled; any other throws before
                    // analytics are logged.
                    throw NoWhenBranchMatchedException()
                }
                // Logged once for either found event.
                AnalyticsUtils.logEvent((this.extra as OutOfRangeAnalytics).firebaseAnalytics, "found_found")
            }

            3 -> {
                val event = value as InRangeEvent
                val notificationHandler = this.payload as FoundNotifier
                val tagId = event.tagId
                notificationHandler.scope.launch(block = InRangeNotificationJob(notificationHandler, tagId, null))

                val soundState = this.extra as SoundHolder
                if (AppLogger.isLoggable(3)) {
                    AppLogger.log(3, "playing in range sound", null)
                }
                // Equal left and right volume, priority 1, loop 0 so the sound plays once, and
                // rate 1.0 for normal speed.
                soundState.soundPool.value.play(soundState.soundId.value, 0.99f, 0.99f, 1, 0, 1.0f)
            }

            4 -> updateStatus(value as List<ListItem>)

            5 -> kind5(value)

            6 -> {
                val flowCollector = this.payload as FlowCollector<Any?>
                // Only the first record is mapped. An empty list emits null.
                val record = (value as List<*>).firstOrNull() as i1_2?
                val device = if (record != null) {
                    ((this.extra as j1_2).l0 as RealmConfig).readRecord(record)
                } else {
                    null
                }
                flowCollector.emit(device)
            }

            7 -> kind7()

            8 -> {
                val flowCollector = this.payload as FlowCollector<Any?>
                val tag = value as TagDetails?
                val flagHolder = if (tag == null) {
                    null
                } else {
                    val argumentFactory = this.extra as EventFlowFactory
                    x3_2.K(
                        tag,
                        argumentFactory.userSource,
                        argumentFactory.appearanceLoader,
                        argumentFactory.sharingSource,
                        argumentFactory.locationSource,
                        argumentFactory.timeSource,
                    ) as BooleanFlagHolder
                }
                flowCollector.emit(flagHolder)
            }

            9 -> {
                val flowCollector = this.payload as FlowCollector<Any?>
                // Pairs the flag holder in extra with each emitted icon.
                val infoWithIcon = TagInfoWithIcon(this.extra as BooleanFlagHolder, value as TagIcon)
                flowCollector.emit(infoWithIcon)
            }

            10 -> kind10(value as PairingEvent)

            11 -> {
                val event = value as AuthEvent
                val tracker = this.extra as InteractionTracker
                val activeEvents = this.payload as EventList
                // Hold, press and grab start tracking. Release, cancel, let-go and grab-cancel
                // remove the start event they carry. Other events change nothing, but the mask is
                // still rebuilt.
                if (event !is HoldEvent && event !is PressEvent && event !is GrabEvent) {
                    if (event is ReleaseEvent) {
                        activeEvents.remove(event.start)
                    } else if (event is CancelEvent) {
                        activeEvents.remove(event.start)
                    } else if (event is LetGoEvent) {
                        activeEvents.remove(event.start)
                    } else if (event is GrabCancelEvent) {
                        activeEvents.remove(event.start)
                    }
                } else {
                    activeEvents.add(event)
                }
                val content = activeEvents.content
                val size = activeEvents.size
                // Combine the active events into a bit mask
                var flags = 0
                for (i in 0 until size) {
                    val activeEvent = content[i] as AuthEvent
                    if (activeEvent is HoldEvent) {
                        flags = flags or 2
                    } else if (activeEvent is PressEvent) {
                        flags = flags or 1
                    } else if (activeEvent is GrabEvent) {
                        flags = flags or 4
                    }
                }
                // Each active event sets one bit: press is 1, hold is 2 and grab is 4. With a hold
                // and a press both active, flags is 3.
                tracker.flags.intValue = flags
            }

            12 -> {
                val result = value as ScanResult2
                val address = result.device.address
                // Results with no address can't be keyed in the registry and are ignored.
                if (address != null) {
                    val rssi = result.rssi
                    val connection = (this.payload as ConnectionRegistry).devices[address] as Pair<*, *>?
                    if (connection != null) {
                        (connection.second as RssiTracker).add(rssi)
                    } else {
                        // An address with no entry is registered only when the scan result parses.
                        // Results that fail to parse are dropped without a tracker.
                        val device = ScannedDeviceParser.parse(result)
                        if (device != null) {
                            val tracker = RssiTracker()
                            tracker.variance = 100.0
                            // A new tracker is seeded 5 below the value held in extra, with a wide
                            // variance of 100, before the first real reading is added. If X is
                            // -60, the seed is -65.
                            tracker.lastRssi = (this.extra as v_2).X - 5
                            tracker.smoothedRssi = tracker.lastRssi
                            tracker.initialized = true
                            tracker.add(rssi)
                            val registry = this.payload as ConnectionRegistry
                            synchronized(registry.devices) {
                                registry.devices[address] = Pair(device, tracker)
                            }
                        }
                    }
                }
            }

            13 -> {
                val flowCollector = this.payload as FlowCollector<Any?>
                val infoWithIcon = TagInfoWithIcon((this.extra as ListItem) as BooleanFlagHolder, value as TagIcon)
                flowCollector.emit(infoWithIcon)
            }

            14 -> onTagChanged(value as TagDetails?)

            15 -> {
                val analytics = this.payload as MiscAnalytics
                val buildNumber = Build.VERSION.INCREMENTAL
                val miuiVersionModel = this.extra as MiuiVersion
                // The emitted value is ignored; each emission logs the build incremental and the
                // MIUI version.
                kind15(analytics, buildNumber, miuiVersionModel)
            }

            16 -> kind16(value as Boolean)

            17 -> {
                val items = value as List<DeviceHolder>
                val viewModel = this.payload as MainScreenViewModel
                val hasArchived = items.any { (it.item() as? BooleanFlagHolder)?.isArchived == true }
                viewModel.hasArchived = hasArchived

                // hasActive is recomputed only when some item is archived; otherwise it keeps its
                // earlier value.
                if (hasArchived) {
                    viewModel.hasActive = items.any {
                        val flagHolder = it.item() as? BooleanFlagHolder
                        flagHolder != null && !flagHolder.isArchived
                    }
                }

                // The item list keeps every item, archived ones included; only the rendered list
                // filters them.
                viewModel.items = androidx.datastore.preferences.protobuf.j1_2.n(items.map { deviceInfo -> deviceInfo.item() })

                viewModel.hasItems.value = !items.isEmpty()

                viewModel.hasInfoItems.value = items.any { it is TagInfoWithIcon }

                // Items that are not BooleanFlagHolder count as visible.
                val visibleItems = items.filterNot { (it.item() as? BooleanFlagHolder)?.isArchived == true }

                val activity = this.extra as MainScreenActivity
                val previousItems = viewModel.currentItems
                // The night bits of uiMode are masked with 0x30; 32 (0x20) means night mode is on.
                val isDarkMode = (activity.resources.configuration.uiMode and 0x30) == 32
                val darkModeChanged = isDarkMode != viewModel.darkMode
                val job = viewModel.renderJob
                // The previous render is cancelled, so only the latest item list is rendered.
                if (job != null && job.isActive) {
                    job.cancel(null)
                }
                viewModel.renderJob = a1_2.j(viewModel).launch(
                    block = MainScreenSuspendLambda(
                        activity,
                        previousItems as List<*>,
                        visibleItems,
                        viewModel,
                        darkModeChanged,
                        isDarkMode,
                        null,
                    )
                )
            }

            18 -> kind18(value as LocationFix)

            19 -> {
                // Records the failure in the shared reference before rethrowing it
                try {
                    (this.payload as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (this.extra as x_2).X = e
                    throw e
                }
            }

            20 -> {
                // Skips the first value and forwards every later one
                val counter = this.payload as v_2
                val count = counter.X
                // The counter stops at 1, so it never grows once forwarding has begun.
                if (count >= 1) {
                    (this.extra as FlowCollector<Any?>).emit(value)
                } else {
                    counter.X = count + 1
                }
            }

            21 -> kind21(value)

            22 -> {
                val flowCollector = this.payload as FlowCollector<Any?>
                val transform = this.extra as suspend (Any?) -> Any?
                flowCollector.emit(transform(value))
            }

            23 -> emitTransformed(value)

            24 -> kind24(value)

            25 -> onSubscriptionCount((value as Number).toInt())

            26 -> onTagChanged(value as TagDetails?)

            27 -> {
                val holder = this.payload as j1_2
                if (value as Boolean) {
                    // True starts a job and stores it in the holder; false cancels the stored job
                    // and clears it.
                    holder.m0_3 = (this.extra as CoroutineScope).launch(block = SuspendBlockLambda(holder, null, 19))
                } else {
                    val job = holder.m0_3 as Job?
                    if (job != null) {
                        job.cancel(null)
                    }
                    holder.m0_3 = null
                }
            }

            28 -> onCharacteristicChanged(value)

            else -> {
                val state = value as PermissionState
                val presenter = this.payload as PermissionPresenter
                val request = presenter.request
                val analytics = presenter.analytics
                val analyticsContext = presenter.analyticsContext
                when (state) {
                    is GrantedByUser -> {
                        // Grants are logged only when shouldLogGrant allows it for this context.
                        if (AnalyticsUtils.shouldLogGrant(analyticsContext)) {
                            analytics.logGranted(analyticsContext, request.permission)
                        }
                    }
                    is DeniedByUser -> analytics.logDenied(analyticsContext, request.permission, DenialReasons.reasonOf(state))
                    is RequestFailed -> analytics.logFailed(analyticsContext, request.permission)
                    is PermanentlyDenied -> {
                        // A settings-only permanent denial is logged under a "settings" event name
                        // instead of as a permanent denial.
                        if (state.deniedType == PermissionDeniedType.SettingsOnly) {
                            val permission = request.permission
                            val eventName = PermissionAnalytics.eventName(analyticsContext, permission, "settings")
                            AnalyticsUtils.logEvent(analytics.firebaseAnalytics, eventName)
                        } else {
                            analytics.logPermanentlyDenied(analyticsContext, request.permission)
                        }
                    }
                    is InitialState, is Requesting, is RequestedAndWaitingForResult, is LoadingMissingInitialState -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                // App settings open only after the analytics for this state have been logged.
                if (state is PermanentlyDenied && state.deniedType == PermissionDeniedType.SettingsOnly) {
                    presenter.navigator.openAppSettings(this.extra as Permission)
                }
            }
        }
    }

    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = this.payload as t_2
            // START is emitted only the first time the count is positive. Later counts, zero
            // included, change nothing.
            if (!started.X) {
                started.X = true
                (this.extra as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    suspend fun onTagChanged(tag: TagDetails?) {
        when (this.kind) {
            1 -> {
                // A missing tag is logged as an error, and the state is left unchanged.
                if (tag == null) {
                    AppLogger.log(7, null, NullPointerException("Tag does not exist."))
                    return
                }
                val loader = this.payload as AppearanceLoader
                val appearance = (loader.repository as AppearanceRepository).getAppearance(tag.model)
                val flow = (this.extra as TagViewModel).state
                flow.value = IdleTagState(
                    com.google.android.gms.location.b_2.Z(TagUiHelpers.imageSource(tag)),
                    appearance,
                )
            }

            14 -> {
                val viewModel = this.payload as TagSetupViewModel
                if (tag == null) {
                    AppLogger.log(7, null, NullPointerException("Tag does not exist."))
                    return
                }
                // The name is set before the header, and only the header of the view state is
                // replaced.
                viewModel.tagName = tag.name
                val loader = this.extra as AppearanceLoader
                val appearance = (loader.repository as AppearanceRepository).getAppearance(tag.model)
                val viewState = viewModel.viewState
                val marker = PermissionMarker(
                    AppearanceColors.color(appearance),
                    AppearanceColors.accentColor(appearance),
                    LogUtils.displayName(tag),
                    TagUiHelpers.imageSource(tag),
                )
                viewState.value = viewState.value.copy(header = marker)
            }

            else -> {
                val stateFlow = (this.payload as RingStateHolder).viewState
                if (tag == null) {
                    return
                }
                // The appearance color is resolved only while the view state has none; later
                // updates reuse the stored color.
                val current = if (stateFlow.value.color != null) {
                    stateFlow.value
                } else {
                    val loader = this.extra as AppearanceLoader
                    val appearance = (loader.repository as AppearanceRepository).getAppearance(tag.model)
                    stateFlow.value.copy(color = ColorArgb(AppearanceColors.color(appearance)))
                }
                val tagState = tag.ringState
                // The ring counts as finished once the tag stops after ringing
                val ringFinished = current.ringFinished ||
                        (tagState == DeviceState.NOT_RINGING &&
                                (current.ringState == DeviceState.STOPPING_RING ||
                                        current.ringState == DeviceState.RINGING))
                stateFlow.value = current.copy(ringState = tagState, ringFinished = ringFinished)
            }
        }
    }

    suspend fun updateStatus(list: List<ListItem>) {
        // Nothing is posted while there is no user.
        val user = (this.payload as UserRepository).getUser() ?: return
        val needsAttention = list.any { it is BooleanFlagHolder && it.needsAttention }
        val devInfo = list.firstOrNull { it is DeviceInfo } as DeviceInfo?
        val viewModel = this.extra as MainSettingsViewModel
        val state = viewModel.state
        val name = user.name
        val email = user.email
        var isServicesDisabled = false
        if (devInfo != null) {
            // Services count as disabled only when device info is present, not dismissed, and any
            // of the three checks fails. Without device info, or once it is dismissed, the flag is
            // false.
            isServicesDisabled = if (!devInfo.isDismissed) {
                val application = viewModel.application()
                !(com.bumptech.glide.d_2.x(application) &&
                        com.google.android.play.core.appupdate.b_2.l0(application) &&
                        PermissionChecks.isBackgroundAllowed(application))
            } else {
                false
            }
        }
        state.j(LoadedState(name, email, needsAttention, isServicesDisabled))
    }

    suspend fun kind7() {
        // Only the current enabled value is read, and a location request is made only when it is
        // true.
        val enabled = (this.payload as LocationModule).isEnabledFlow().first()
        if (enabled) {
            (this.extra as LocationRequester).request()
        }
    }

    private suspend fun emitTransformed(value: Any?) {
        val flowCollector = this.payload as FlowCollector<Any?>
        val transform = this.extra as suspend (Any?) -> Any?
        flowCollector.emit(transform(value))
    }

    private suspend fun kind24(value: Any?) {
        val flowCollector = this.payload as FlowCollector<Any?>
        (this.extra as suspend (Any?) -> Any?)(value)
        // The transform runs only for its effect; its result is discarded and the original value
        // is emitted after it completes.
        flowCollector.emit(value)
    }

    private fun onCharacteristicChanged(value: Any?) {
        val characteristicValue = value as CharacteristicValue
        val connectionNotifier = this.payload as ConnectionNotifier
        val characteristicId = this.extra as CharacteristicId
        val connection = connectionNotifier.connection
        // Source 0 is logged as System and any other value as Tag. Both paths forward the same id
        // and value to the connection.
        when (connectionNotifier.source) {
            0 -> {
                LogUtils.debug(
                    "yw.i",
                    "onCharacteristicChanged $characteristicId (System), value: ${AppUtils.toHex(characteristicValue.bytes)}"
                )
                connection.onCharacteristicChanged(characteristicId, characteristicValue)
            }
            else -> {
                LogUtils.debug(
                    "yw.i",
                    "onCharacteristicChanged $characteristicId (Tag), value: ${AppUtils.toHex(characteristicValue.bytes)}"
                )
                connection.onCharacteristicChanged(characteristicId, characteristicValue)
            }
        }
    }

    private suspend fun kind5(value: Any?) {
        val event = value as DeviceEvent
        // Only events whose type is in the set are forwarded. An empty set drops every event.
        if ((this.extra as Set<*>).contains(event.type)) {
            (this.payload as FlowCollector<Any?>).emit(value)
        }
    }

    private fun kind10(state: PairingEvent) {
        val idle = IdleStep
        val viewModel = this.payload as QuickPairViewModel
        if (AppLogger.isLoggable(3)) {
            AppLogger.log(3, "State changed: $state", null)
        }
        val outOfRangeAnalytics = viewModel.outOfRangeAnalytics
        val viewState = viewModel.viewState
        val pairingAnalytics = viewModel.pairingAnalytics
        // Analytics are logged in this pass and the view state is updated in the next; both passes
        // throw on an unknown PairingEvent subtype.
        when (state) {
            is PairingEvent.Locked -> {
                // A lock with a wrong protocol 4 secret is logged separately from other locks. The
                // view state below makes the same split between LockedP4Step and LockedStep.
                if (state is PairingEvent.LockedWithSecret && !state.isSecretCorrect) {
                    AnalyticsUtils.logEvent(pairingAnalytics.firebaseAnalytics, "add_pairing_locked_p4")
                    val exception = Exception("Locked on protocol 4 Tag")
                    if (AppLogger.isLoggable(6)) {
                        AppLogger.log(6, "Protocol 4 Tag secret incorrect", exception)
                    }
                } else {
                    AnalyticsUtils.logEvent(pairingAnalytics.firebaseAnalytics, "add_pairing_locked")
                }
            }
            is PairingEvent.Paired -> {
                val result = state.result
                AnalyticsUtils.logEventWithParams(
                    pairingAnalytics.firebaseAnalytics,
                    "add_succeeded",
                    "hw_rev" to result.hardwareRevision,
                )
                if (result.outOfRangeEnabled) {
                    AnalyticsUtils.logEvent(outOfRangeAnalytics.firebaseAnalytics, "out_of_range_enabled_on_add")
                } else {
                    val hasRequiredSensors = if (result.hasRequiredSensors) 1 else 0
                    AnalyticsUtils.logEventWithParams(
                        outOfRangeAnalytics.firebaseAnalytics,
                        "out_of_range_disabled_on_add",
                        "has_required_sensors" to hasRequiredSensors,
                    )
                }
            }
            is PairingEvent.UnsupportedProtocol -> {
                val exception = Exception("Trying to add a Tag with unsupported protocol")
                if (AppLogger.isLoggable(6)) {
                    AppLogger.log(6, "Trying to add a Tag with unsupported protocol", exception)
                }
                AnalyticsUtils.logEvent(pairingAnalytics.firebaseAnalytics, "add_pairing_protocol_not_supported")
            }
            is PairingEvent.QuickPairNotFound -> {
                AnalyticsUtils.logEvent(pairingAnalytics.firebaseAnalytics, "add_quick_pair_not_found")
            }
            is PairingEvent.Scanning,
            is PairingEvent.Connecting,
            is PairingEvent.Bonding,
            is PairingEvent.PairOwnerOverrideWaitingForClick,
            PairingEvent.Initial,
            PairingEvent.Reset,
            PairingEvent.Cancelled,
            is PairingEvent.Pairing,
            PairingEvent.Timeout,
            is PairingEvent.Failed,
            is PairingEvent.Aborted -> {}
            else -> throw NoWhenBranchMatchedException()
        }

        val current = viewState.value
        val newState = when (state) {
            is PairingEvent.Initial, is PairingEvent.Reset -> current.copy(step = idle)
            is PairingEvent.QuickPairNotFound -> current.copy(step = NotFoundStep)
            is PairingEvent.Cancelled -> current.copy(step = idle)
            is PairingEvent.Scanning, is PairingEvent.Connecting, is PairingEvent.Bonding -> {
                // Scanning, connecting and bonding are not expected during quick pair. They are
                // logged as errors and the step falls back to idle.
                AppLogger.log(7, null, IllegalStateException("Got $state state in quick pair."))
                current.copy(step = idle)
            }
            is PairingEvent.Pairing -> {
                val header = current.tag.copy(color = ColorArgb(AppearanceColors.color(this.extra as TagAppearance)))
                // A Pairing event replaces the whole view state: the header takes the color from
                // the appearance in extra, and the step resets to idle.
                QuickPairViewState(header, idle)
            }
            is PairingEvent.PairOwnerOverrideWaitingForClick -> {
                AppLogger.log(
                    7,
                    null,
                    IllegalStateException("Got PairOwnerOverrideWaitingForClick state in quick pair.")
                )
                // Failures and unexpected owner-override waits share one attempt counter, so
                // ErrorStep carries a running count: 1 on the first error, 2 on the second.
                val attempt = ++viewModel.attempts
                current.copy(step = ErrorStep(attempt))
            }
            is PairingEvent.Locked -> current.copy(
                step = if (state is PairingEvent.LockedWithSecret && !state.isSecretCorrect) LockedP4Step else LockedStep
            )
            is PairingEvent.Timeout -> current.copy(step = TimeoutStep)
            is PairingEvent.UnsupportedProtocol -> current.copy(step = UnsupportedStep)
            is PairingEvent.Failed -> {
                val attempt = ++viewModel.attempts
                current.copy(step = ErrorStep(attempt))
            }
            is PairingEvent.Paired -> current.copy(step = SuccessStep(state.result.tagId))
            is PairingEvent.Aborted -> current.copy(step = AbortedStep)
            else -> throw NoWhenBranchMatchedException()
        }
        viewState.value = newState

        val pairing = state as? PairingEvent.Pairing
        var action = pairing?.info?.action
        // A NONE action counts as no action, and only Pairing events carry one.
        if (action == null || action == PairingActions.NONE.action) {
            action = null
        }
        val hasSelection = viewState.value.tag.selection != null
        // Runs the pending pairing action unless one is already running
        if (action != null && !hasSelection) {
            val job = viewModel.actionJob
            // A new action job starts only when no tag is selected and no earlier action job is
            // still active.
            if (job == null || !job.isActive) {
                viewModel.actionJob = a1_2.j(viewModel).launch(block = PairingActionJob(viewModel, action, null, 5))
            }
        }
    }

    private fun kind15(analytics: MiscAnalytics, buildNumber: String, miuiVersionModel: MiuiVersion) {
        AnalyticsUtils.logEventWithParams(
            analytics.firebaseAnalytics,
            "xiaomi_bg_scan_failed",
            "build_Version" to buildNumber,
            "miui_version" to miuiVersionModel.version,
        )
    }

    private fun kind16(value: Boolean) {
        val activity = this.payload as MainScreenActivity
        if (value) {
            // An earlier polling job is cancelled before a new one starts, so at most one is
            // tracked.
            activity.pollingJob?.cancel(null)
            activity.pollingJob = (this.extra as CoroutineScope).launch(block = MainScreenTickLambda(activity, null, 3))
        } else {
            activity.pollingJob?.cancel(null)
            activity.pollingJob = null
        }
    }

    private suspend fun kind18(locationResult: LocationFix) {
        val requestKind = this.payload as LocationRequestKind
        // The age is formatted only when debug logging is enabled.
        if (AppLogger.isLoggable(3)) {
            val age = DurationFormatter.format(LocationAges.age(locationResult))
            AppLogger.log(3, "Got location update (requested accuracy: $requestKind) with age: $age", null)
        }
        val locationUpdateMode = when (requestKind) {
            // Only a Passive request maps to a passive update; every other request kind is treated
            // as active.
            LocationRequestKind.Passive -> LocationUpdateMode.PassiveUpdate
            else -> LocationUpdateMode.ActiveUpdate
        }
        ((this.extra as LocationModule).updateHandler as LocationUpdater).handleLocation(locationResult, locationUpdateMode)
    }

    // Emits values while the predicate holds and aborts the flow on the first one that fails
    private suspend fun kind21(value: Any?) {
        val predicate = this.payload as suspend (Any?) -> Boolean
        if (predicate(value)) {
            (this.extra as FlowCollector<Any?>).emit(value)
        } else {
            // The collector itself is passed as the abort owner, so the operator that catches
            // AbortFlowException can tell its own abort apart from one thrown by another stage.
            throw AbortFlowException(this)
        }
    }
}
