// Kinds of TagFlowCollector that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/tag/flow/TagFlowCollector.kt: kinds 1, 4, 7-10, 12-14, 16-18, 26, 28 and the `else` branch
// (their branches of `when (this.kind)` in emit) and onTagChanged, updateStatus, kind7, onCharacteristicChanged, kind10,
// kind16 and kind18, which only those branches call. Files construct TagFlowCollector only with kind 15
// (tasks/SuspendTask.kt kind 6), kinds 2 and 3 (the found and in-range events: app/coroutines/CoroutineLambda.kt kinds 24 and 25;
// their branches are back in TagFlowCollector.kt) and, as collectors.MappingCollector, with kinds 5 and 24 (app/devices/FlowDispatcher.kt
// tags 1 and 12). Other names for this class are built only from unbuilt code: MappingCollector(8/9/13, ...) in
// FlowDispatcher tags 3/4/5 (no file builds them), LocationCollector(18, ...) in onboarding/SearchCoroutine.kt kind 3 (its
// constructor is called by no file), FlowHandler(16/17, ...) in tasks/SuspendTaskUnbuiltKinds.kt, SignalCollector(12, ...)
// in app/devices/DalnoraSyncCoroutineUnbuiltKinds.kt.

package app.tag.flow

// Imports these lines use in TagFlowCollector.kt (those still used there stay there too):
import androidx.lifecycle.a1_2
import androidx.lifecycle.j1_2
import app.repository.UserRepository
import app.analytics3.OutOfRangeAnalytics
import app.analytics4.PermissionAnalytics
import app.appearance.AppearanceColors
import app.appearance.model.TagAppearance
import app.appearance.source.AppearanceRepository
import app.ble.connection.ConnectionNotifier
import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import app.items.IdleTagState
import app.coroutine.TagViewModel
import app.data.connection.ConnectionRegistry
import app.data.rssi.RssiTracker
import app.data.scan.ScannedDeviceParser
import app.device3.DeviceInfo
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
import app.state.AppearanceLoader
import app.tag.model.BooleanFlagHolder
import app.tag.model.DeviceState
import app.tag.model.TagDetails
import app.guide.actions.PermissionMarker
import app.tag.setup.TagSetupViewModel
import app.time.DurationFormatter
import app.tracking.AnalyticsUtils
import app.ui.compose2.TagIcon
import app.ui.helpers.TagUiHelpers
import deviceinfo.DeviceHolder
import app.util.ListItem
import app.util.TagInfoWithIcon
import app.util2.AppUtils
import com.google.android.gms.internal.measurement.x3_2
import kotlin.jvm.internal.v_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.dalnora.app.ui.common.ColorArgb
import net.dalnora.app.ui.mainscreen.MainScreenActivity

    // branches of `when (this.kind)` in emit:
            1 -> onTagChanged(value as TagDetails?)

            4 -> updateStatus(value as List<ListItem>)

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

            26 -> onTagChanged(value as TagDetails?)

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

    // members only those branches use:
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
