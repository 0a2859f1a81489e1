/*
 * Holds two suspend functions used at startup: one turns a device id into a navigation step, the
 * other starts the app's background services. openDevice reads one snapshot of the device list,
 * records the choice in session and Compose state, then picks one of three targets. initializeApp
 * starts most services with launch calls in each component's own scope, so they run alongside the
 * rest of the function. Only the lifecycle task and the device loader are awaited, and both come
 * after every launch, so finisher.finish() runs only once they return.
 */
package app.dalnora.add

import app.analytics.AnalyticsExtensions
import app.analytics.AnalyticsLogger
import android.content.IntentFilter
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import autostart.AutostartState
import catalog.CatalogUpdater
import checks.FeatureChecks
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.analytics.FirebaseAnalytics
import common.DeviceChecks
import app.logging.Logger
import details.DetailsNavigator
import devices.DeviceRepository
import devicescreen.DeviceScreenModel
import app.compat2.AppHelpers as MiuiHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messages.MessageHost
import net.dalnora.app.remoteconfig.UpdateRemoteConfigWorker
import net.dalnora.domain.dalnora.DalnoraId
import notifications.NotificationSetup
import permissions.PermissionMonitor
import power.PowerMonitor
import receivers.DeviceIdleReceiver as DeviceIdleModeBroadcastReceiver
import routes.DeviceDetailsRoute
import scanning.ScanController
import session.SessionFlags
import startup.AppComponents
import status.StatusMonitor
import sync.DeviceWatcher
import tasks.runLifecycleTask
import widgets.WidgetUpdater

/**
 * The details navigator is launched in the given scope, not awaited, so this function can return
 * before that navigation finishes.
 */
internal suspend fun openDevice(
    repository: DeviceRepository,
    dalnoraId: DalnoraId,
    screenModel: DeviceScreenModel,
    navController: NavHostController,
    scope: CoroutineScope,
    messageHost: MessageHost,
    selectedDeviceId: MutableState<DalnoraId?>,
    detailsNavigator: DetailsNavigator,
    dialogState: MutableState<Boolean>,
) {
    // first() suspends until the store emits once and then stops collecting, so a device added
    // after this point is not seen by this call.
    val devices = repository.store.devices.first()
    val device = devices.firstOrNull { it.id == dalnoraId }
    // For an unknown id, only the message is shown, and the session flag and selection stay
    // unchanged.
    if (device == null) {
        messageHost.show(4)
        return
    }
    // Both values are set before any branch below runs, so every route sees the device as already
    // selected.
    SessionFlags.deviceOpened = true
    selectedDeviceId.value = dalnoraId
    val details = screenModel.productSource.repository.getDetails(device.productType)
    // The setup check comes first, so a device that needs setup goes to SetupRoute even if its
    // product details are enabled. Null details fall through to DeviceDetailsRoute.
    if (DeviceChecks.needsSetup(device)) {
        navController.navigate(SetupRoute(dalnoraId)) { launchSingleTop = true }
    } else if (details != null && details.isEnabled) {
        scope.launch { detailsNavigator.open(dalnoraId, navController, dialogState, messageHost) }
    } else {
        navController.navigate(DeviceDetailsRoute(dalnoraId)) { launchSingleTop = true }
    }
}

/**
 * Every launch below returns at once; the function suspends only at the withContext and await near
 * the end.
 */
internal suspend fun initializeApp(
    catalogUpdater: CatalogUpdater,
    components: AppComponents,
    notificationSetup: NotificationSetup,
    statusMonitor: StatusMonitor,
    deviceWatcher: DeviceWatcher,
    powerMonitor: PowerMonitor,
    deviceIdleReceiver: DeviceIdleModeBroadcastReceiver,
    scanController: ScanController,
    permissionMonitor: PermissionMonitor,
    widgetUpdater: WidgetUpdater,
) {
    val context = components.context

    catalogUpdater.scope.launch { catalogUpdater.refresh() }
    AnalyticsLogger.logEvent(components.startEvents.firebase, "app_start")
    notificationSetup.scope.launch(Dispatchers.Main) { notificationSetup.setup() }
    statusMonitor.scope.launch { statusMonitor.start() }

    val watcherScope = deviceWatcher.scope
    val devices = deviceWatcher.repository.store.devices
    // The watcher is given the list of ids only, not the full device objects.
    val deviceChanges = sn.n_2.o(devices.map { list -> list.map { it.id } })
    deviceChanges.onEach { deviceWatcher.onDevicesChanged(it) }.launchIn(watcherScope)
    val settingsChanges = sn.n_2.m(deviceWatcher.settings.changes.map { it.isEnabled })
    settingsChanges.onEach { deviceWatcher.onSettingsChanged(it) }.launchIn(watcherScope)
    // This first refresh is independent of the two flows above, which collect in the same scope.
    watcherScope.launch { deviceWatcher.refresh(false) }

    val syncScheduler = components.syncScheduler
    syncScheduler.scope.launch { syncScheduler.run() }

    if (FeatureChecks.isAvailable(powerMonitor.config.features)) {
        val receiver = powerMonitor.batterySaverReceiver
        // The flag stops a second call from registering the same receiver twice. It is set only
        // after registerReceiver returns, so if that call throws, the flag stays false.
        if (!receiver.isRegistered) {
            b_2.o0("BatterySaverStateBroadcastReceiver -> this")
            receiver.context.registerReceiver(receiver, IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED"))
            receiver.isRegistered = true
        }
    }

    deviceIdleReceiver.register()
    val sdkInt = Build.VERSION.SDK_INT

    val trackingService = components.trackingService
    val trackingScope = trackingService.scope
    // start() is launched only when the service is not started and canStart() is true; observe()
    // is launched in every case.
    if (!trackingService.isStarted && trackingService.canStart()) {
        trackingScope.launch { trackingService.start() }
    }
    trackingScope.launch { trackingService.observe() }

    if (FeatureChecks.isAvailable(scanController.feature)) {
        // The job is stored on the controller, and the scan runs only when its feature check
        // passes.
        scanController.job = scanController.scope.launch { scanController.scan() }
    }

    // API 31 is Android 12, so the permission watcher is skipped on older releases.
    if (sdkInt >= 31) {
        permissionMonitor.scope.launch { permissionMonitor.watch() }
    }

    widgetUpdater.start()

    // A nonzero result means Play services are missing or unusable; a warning is logged and
    // startup goes on.
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
        ) != 0
    ) {
        val exception = GooglePlayServicesNotAvailableException(0)
        if (Logger.isLoggable(5)) {
            Logger.log(5, "Google play services are not available.", exception)
        }
    }

    // Reports the MIUI autostart permission state on Xiaomi devices.
    val autostartReporter = components.autostartReporter
    // The match ignores case, so "Xiaomi" and "XIAOMI" both qualify.
    if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
        MiuiHelper.requireXiaomiDevice()
        val buildVersion = Build.VERSION.INCREMENTAL
        val miuiVersion = MiuiHelper.getMiuiVersion()
        val reporterContext = autostartReporter.context
        val autostartState = MiuiHelper.getAutostartState(reporterContext)
        val autostartIntent = MiuiHelper.getXiaomiAutostartIntent(reporterContext)
        val firebase: FirebaseAnalytics = autostartReporter.events.firebase
        // The when covers every enum value and maps each state to its event string, e.g. DISABLED
        // becomes "disabled".
        val status = when (autostartState) {
            AutostartState.ENABLED -> "enabled"
            AutostartState.DISABLED -> "disabled"
            AutostartState.NO_INFO -> "no_info"
            AutostartState.UNEXPECTED_RESULT -> "unexpected_result"
            AutostartState.UNKNOWN -> "unknown"
        }
        // This records only whether an autostart intent was found, not whether the user opened it.
        val screen = if (autostartIntent != null) "available" else "not available"
        AnalyticsExtensions.logEvent(
            firebase,
            "xiaomi_autostart_permission",
            "build_version" to buildVersion,
            "miui_version" to miuiVersion.fullVersion,
            "status" to status,
            "screen" to screen,
        )
    }

    val lifecycleTask = components.lifecycleTask
    // The task runs on its own dispatcher, and initializeApp suspends until it returns.
    withContext(lifecycleTask.Y as CoroutineDispatcher) { runLifecycleTask(lifecycleTask) }

    val runner = components.deviceLoader.runner
    // Calling async and then await at once makes the load sequential: finish() waits for it, and
    // an exception from load() is rethrown here.
    runner.scope.async(runner.context) { runner.load() }.await()

    if (Logger.isLoggable(3)) {
        Logger.log(3, "Start", null)
    }
    // Remote config work is scheduled only after the lifecycle task and the device load have both
    // completed.
    UpdateRemoteConfigWorker.schedule(context)

    components.finisher.finish()

    if (Logger.isLoggable(3)) {
        Logger.log(3, "App initialization finished.", null)
    }
}
