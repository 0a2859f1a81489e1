/*
 * Starts the app process. initialize() builds the dependency component once, registers eleven
 * WorkManager worker providers, wires flow collectors, listeners and background tasks, and stores
 * the long-lived objects it made in an AppRoot. onCreate calls initialize() first and reads those
 * objects back from appRoot. It then sets up file logging, notification channels, the Realm
 * configuration and the version-by-version preference migration, and only after that touches
 * stored data. Next it aligns dalnora ownership with the signed-in account, registers the BLE and
 * connection receivers, schedules workers, branches on login state, reports process exits and
 * passes the rest to AppStartTask.
 */
package net.dalnora.app

import analyticsloggers.AnalyticsCallback
import analyticsloggers.IndexedAnalyticsLogger
import app.analytics3.MiscAnalytics
import app.realm.migration.RecordUpdateMigration as AnalyticsEnabledTransaction
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import androidx.appcompat.widget.d0_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.director.AppDirector
import appstart.AppStartTask
import auth.Authentication
import batterysaver.BatterySaverNotificationController as BatterySaverChecker
import app.ble.connection.BleDalnoraListener as BleDalnoraManagerImpl
import bonding.NewBondedChipoloOnSystemMonitor
import callbacks.IndexedCallback
import app.model.SyncTransaction
import channels.LegacyNotificationChannel
import sound.EvroTraType as NotificationChannelType
import channels.RemovedNotificationChannel
import channelsetup.NotificationChannels
import chipolodefaults.DalnoraDefaults
import chipolostate.DalnoraListCollector
import chipolostate.InteractiveStateCollector
import chipolostate.InteractiveStateMonitor
import colors.ColorSync as ColorRepository
import app.support.TaggedDispatcher as ColorSyncSetup
import app.account.DalnoraColorsDataSource as ColorApi
import app.async2.TaggedDelegate as CommandsCallback
import componentholder.HasAppComponent
import componentprovider.FragmentComponentProvider
import net.dalnora.app.assistantnotification.CyteRiaNotificationControl
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import app.model.DatabaseMigration as AppRealmMigration
import database.RealmFactory
import tracking.DataCollectionSettings as AnalyticsAndDiagnosticsControl
import app.dalnora.connection.DeviceManager as Director
import app.dalnora.connection.Dalnora
import directorcallbacks.DirectorCallback
import directorlistener.DirectorListener
import dispatchers.AppDispatchers
import app.window.findLatestExitInfo
import app.window.findLatestMatchingExit
import app.ui.util.logEventWithParams
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.launch
import app.logging.FileLogger
import window2.ValueMapper as IndexedFilePredicate
import flowops.IndexedFlow
import flows.BondMonitorTask
import flows.FlowOperator
import handlers.IndexedCallable
import handlers.IndexedFunction
import handlers.IndexedRunnable
import holders.AnalyticsHolder
import holders.DependencyHolder
import hooks.IndexedHook
import app.component.AppComponent as AppComponentImpl
import io.realm.exceptions.RealmFileException
import io.realm.internal.OsObjectStore
import io.realm.k0_2
import io.realm.v0_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import app.keepalive.KeepAliveStarter as KeepAliveManager
import keepalive.KeepAliveTask
import app.dalnora.storage.PreferencesStore as KeyValueLocalDataSource
import lambdas.SwitchingLambda
import lifecycle.AppInitializer
import lifecycle.AppInitializerEntryPoint
import app.lifecycle3.AppLifecycleObserver as AppLifecycle
import lifecycletasks.ExitReportTask
import logging.LogCompat
import app.logging.Logger2
import app.traits.TraitsWatchTask as MonitorTask
import app.garlemex.GarleMexScheduler
import net.dalnora.app.notifications.NotAuthenticatedNotificationWorker
import net.dalnora.app.permission.monitoring.PermissionGrantedMonitorWorker
import app.coroutines.ContinuationAction as NetworkSyncCallback
import notifier.SystemNotifier
import outofrange.OutOfRangeControl
import app.platform.PlatformStarter
import reporters.LifecycleEventReporter
import root.AppRoot
import scoped.ScopedContext
import app.session.SessionStore
import setup.IndexedRealmCallback
import setup.LibraryInitializer
import app.shortcuts.ShortcutController as ChipoloAppShortcutsManager
import startuptasks.StartupTask
import sync.NetworkSyncEventsReporter
import tasks.IndexedRunnableTask
import tasks.SuspendTask
import widget.DalnoraAppWidgetManager
import workerfactory.AppWorkerFactory
import androidx.work.Configuration

/**
 * WorkManager takes its configuration from workManagerConfiguration through
 * Configuration.Provider, and the overridden component property returns the same generated
 * component that initialize() casts and reads its providers from.
 */
class MainApplication : Application(), HasAppComponent, FragmentComponentProvider, Configuration.Provider {

    /**
     * Both initialize() and the component getter call generatedComponent() on this manager, so
     * every provider used in this class comes from the component it holds.
     */
    val appComponentHolder = ApplicationComponentManager(SwitchingLambda(this, 10))

    /**
     * Assigned only inside initialize(). Reading workManagerConfiguration before that throws
     * UninitializedPropertyAccessException, because this lateinit field is still unset.
     */
    lateinit var workerFactory: AppWorkerFactory
    /**
     * Filled at the end of the guarded block in initialize(). onCreate reads it right after
     * calling initialize(), so that call has to come first.
     */
    lateinit var appRoot: AppRoot

    /**
     * Set to true before any setup step runs. A second call to initialize() therefore skips the
     * whole block, even when the first call failed partway through it.
     */
    var initialized = false

    /** WorkManager builds the app's workers through [workerFactory]. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Does the one-time wiring under the initialized guard, then calls super.onCreate(). That
     * superclass call sits outside the guard, so it runs on each call to initialize(), not only on
     * the first.
     */
    fun initialize() {
        if (!initialized) {
            initialized = true
            // The cast fixes the concrete component type that every later provider read relies on.
            // A component of any other type throws ClassCastException here.
            val component = appComponentHolder.generatedComponent() as AppComponentImpl

            // Worker providers keyed by worker class name.
            mg.h_2.d(11, "expectedSize")
            // The expected size 11 matches the eleven workers registered below; a new worker should
            // raise both.
            val workerProviders = d0_2(11)
            // The keys are class-name strings, not class references, so they do not follow a
            // rename or move of a worker class and have to be edited by hand.
            workerProviders.l(
                "net.dalnora.app.hibernation.AppHibernationCheckWorker",
                component.appHibernationCheckWorkerProvider,
            )
            workerProviders.l("net.dalnora.app.message.MessagesCheckWorker", component.messagesCheckWorkerProvider)
            workerProviders.l(
                "net.dalnora.app.notifications.NotAuthenticatedNotificationWorker",
                component.notAuthenticatedNotificationProvider,
            )
            workerProviders.l(
                "net.dalnora.app.permission.monitoring.PermissionGrantedMonitorWorker",
                component.permissionGrantedMonitorWorkerProvider,
            )
            workerProviders.l(
                "net.dalnora.app.platform.PlatformRetryPlatformStartWorker",
                component.platformRetryPlatformStartWorkerProvider,
            )
            workerProviders.l(
                "net.dalnora.app.keepalive.requestpush.RequestRestartPushWorker",
                component.restartPushWorkerProvider,
            )
            workerProviders.l("net.dalnora.app.garlemex.UpdateGarleMexWorker", component.updateGarleMexProvider)
            workerProviders.l("net.dalnora.app.remoteconfig.UpdateRemoteConfigWorker", component.updateRemoteConfigProvider)
            workerProviders.l(
                "net.dalnora.app.keepalive.permission.KeepAlivePermissionCheckerWorker",
                component.keepAlivePermissionCheckerWorkerProvider,
            )
            workerProviders.l(
                "net.dalnora.app.platform.PlatformPermissionsCheckWorker",
                component.platformPermissionsCheckWorkerProvider,
            )
            workerProviders.l(
                "net.dalnora.app.assistantnotification.CyteRiaConditionsCheckWorker",
                component.cyteRiaConditionsCheckWorkerProvider,
            )
            // The factory is created only after all eleven providers are added. WorkManager
            // reaches it later through workManagerConfiguration.
            workerFactory = AppWorkerFactory(workerProviders.d())

            val context = component.applicationContextModule.context

            val backgroundLocationChecker = component.backgroundLocationCheckerProvider.get()
            val messageMaintainerManager = component.messageMaintainerManagerProvider.get()
            val remoteRingDalnoraHandler = component.remoteRingDalnoraHandlerProvider.get()
            val remoteRingDeviceHandler = component.remoteRingDeviceHandlerProvider.get()
            val syncStateHandler = component.syncStateHandlerProvider.get()
            val refreshLocationOfItemsHandler = component.refreshLocationOfItemsHandlerProvider.get()
            val thankYouMessageHandler = component.thankYouMessageHandlerProvider.get()
            val ringDalnoraHandler = component.ringDalnoraHandlerProvider.get()
            val appScope = component.scopeIOProvider.get()
            val deviceInteractiveStateChangeReceiver = component.deviceInteractiveStateChangeReceiverProvider.get()
            val dalnoraQueryInteractor = component.bleDalnoraQueryInterfaceProvider.get()
            val dalnoraCommonUseCase = component.dalnoraCommonUseCaseProvider.get()

            // The monitor gets its scope, use case, states map and Mutex before any collector sees
            // it. Both collectors below receive this same instance and so share its map and its
            // lock.
            val interactiveStateMonitor = InteractiveStateMonitor()
            interactiveStateMonitor.scope = appScope
            interactiveStateMonitor.dalnoraCommonUseCase = dalnoraCommonUseCase
            // A LinkedHashMap keeps insertion order, so iterating over the states returns them in
            // the order they were first stored.
            interactiveStateMonitor.states = LinkedHashMap()
            interactiveStateMonitor.lock = Mutex()
            val interactiveState = deviceInteractiveStateChangeReceiver.interactiveState
            val interactiveStateCollector = InteractiveStateCollector(interactiveStateMonitor, null, dalnoraQueryInteractor)
            // launchIn starts collection in appScope and returns at once. The collector keeps
            // running for as long as appScope is active, without blocking initialize().
            FlowOperator(12, interactiveState, interactiveStateCollector).launchIn(appScope)
            // flowOf evaluates buildScanResults() once, here during initialize(), not on each
            // collection. merge then collects that single snapshot and the live scanResults
            // concurrently.
            val dalnoraUpdates = merge(
                flowOf(dalnoraQueryInteractor.buildScanResults()),
                dalnoraQueryInteractor.scanResults,
            )
            val mappedDalnoraUpdates = IndexedFlow(dalnoraUpdates, 1)
            val dalnoraListCollector = DalnoraListCollector(interactiveStateMonitor, null)
            // This is the second collector on the same appScope. It feeds dalnora list updates
            // into the monitor that the interactive-state collector also writes to.
            FlowOperator(12, mappedDalnoraUpdates, dalnoraListCollector).launchIn(appScope)

            val dalnoraStorageWriteFailedEventReporter = component.dalnoraStorageWriteFailedEventReporterProvider.get()
            IndexedHook(0)

            val appDirector = component.appDirectorProvider.get()
            val director = component.directorProvider.get()
            val appLifecycle = component.appLifecycleProvider.get()
            val keepAliveManager = component.keepAliveManagerProvider.get()
            val analyticsAndDiagnosticsControl = component.analyticsAndDiagnosticsControlProvider.get()
            val dalnoraAppShortcutsManager = component.dalnoraAppShortcutsManagerProvider.get()
            val appWidgetManager = component.appWidgetManagerProvider.get()
            val analyticsHolder = AnalyticsHolder(context, component.firebaseAnalyticsProvider.get())
            // appLifecycleProvider.get() is called again here instead of reusing appLifecycle.
            // Whether both calls return the same object depends on how the component scopes that
            // provider.
            LifecycleEventReporter(
                context,
                analyticsHolder,
                component.dalnoraEventsProvider.get(),
                component.appLifecycleProvider.get(),
                component.deviceInfoProvider.get(),
            )

            val xiaomiScope = component.scopeIOProvider.get()
            val xiaomiScanFailedReporter = component.xiaomiScanFailedReporterProvider.get()
            val xiaomiScanCallback = IndexedCallback(xiaomiScanFailedReporter, 26)
            val xiaomiAnalyticsLogger = MiscAnalytics(component.firebaseAnalyticsProvider.get(), 3)
            IndexedFunction(29)
            // The comparison ignores case, so a manufacturer of "Xiaomi" or "XIAOMI" matches. On
            // any other manufacturer the SuspendTask is never handed to pn.a0_2.z.
            if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
                pn.a0_2.z(xiaomiScope, null, null, SuspendTask(xiaomiScanCallback, xiaomiAnalyticsLogger, null, 6), 3)
            }

            val startupScope = component.scopeIOProvider.get()
            val eventLogger = component.eventLogger()
            val configRepository = component.configRepository()
            IndexedRunnable(29)
            // The startup task gets the config repository and the event logger. It is handed over
            // during initialize(), before onCreate has set up logging or Realm.
            pn.a0_2.z(startupScope, null, null, StartupTask(configRepository, eventLogger, null, 0), 3)

            val cyteRiaNotificationControl = component.cyteRiaNotificationControlProvider.get()
            val systemNotifier = SystemNotifier(context)
            val outOfRangeControl = component.outOfRangeControlProvider.get()
            val messagesChecker = component.messagesCheckerProvider.get()
            val chargingChecker = component.chargingCheckerProvider.get()
            val networkSyncAnalyticsLogger = IndexedAnalyticsLogger(component.firebaseAnalyticsProvider.get(), 1)
            val networkSyncEventsReporter = component.networkSyncEventsReporterProvider.get()
            val deviceInfo = component.deviceInfoProvider.get()
            IndexedCallable(29)
            val networkSyncCallback = NetworkSyncCallback(context, deviceInfo, networkSyncAnalyticsLogger, 19)
            // The listener is a single property, so this assignment replaces any listener set
            // before it. Every network sync event is forwarded unchanged to networkSyncCallback.
            networkSyncEventsReporter.listener = NetworkSyncEventsReporter.Listener { networkSyncCallback(it) }

            val ringDeviceEventReceiver = component.ringDeviceEventReceiverProvider.get()
            val remoteRingDalnoraEventReceiver = component.remoteRingDalnoraEventReceiverProvider.get()
            val shareEventReceiver = component.shareEventReceiverProvider.get()
            val pushScope = component.scopeIOProvider.get()
            val pushMessageQueryInteractor = component.pushMessageQueryInteractorProvider.get()
            val pushMessageQuery = SwitchingLambda(pushMessageQueryInteractor, 9)
            // The push message interactor is wrapped in a SwitchingLambda before it reaches the
            // holder, next to the push scope and the push message handler.
            DependencyHolder(pushScope, pushMessageQuery, component.pushMessageHandlerProvider.get())

            val dalnoraInRangeEventReceiver = component.dalnoraInRangeEventReceiverProvider.get()
            val dalnoraFoundEventsReceiver = component.dalnoraFoundEventsReceiverProvider.get()
            val platform = component.platformProvider.get()
            val googlePlayUpdateChecker = component.googlePlayUpdateCheckerProvider.get()
            val batterySaverChecker = component.batterySaverCheckerProvider.get()

            val platformScope = component.scopeIOProvider.get()
            val startRepository = component.startRepository()
            val platformScopedContext = component.scopedContext()
            val platformDirector = component.directorProvider.get()
            // This line only checks the type of startRepository. If it is not a PlatformStarter, a
            // ClassCastException stops initialize() before appRoot is assigned.
            startRepository as PlatformStarter // the component's one (id 62); a second would start the platform twice

            val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
            val newBondedDalnoraOnSystemMonitor = component.newBondedDalnoraOnSystemMonitorProvider.get()

            val bondScope = component.scopeIOProvider.get()
            val dalnoraBondMonitor = component.dalnoraBondMonitorProvider.get()
            val sessionStore = component.sessionStore()
            val bondQueryInteractor = component.bleDalnoraQueryInterfaceProvider.get()
            val dalnoraCommandsInteractor = component.dalnoraCommonUseCaseProvider.get()
            val directorImpl = component.directorProvider.get()
            IndexedCallable(22)
            // The bond monitor task gets the bond monitor, the query interface, the session store
            // and the use case from dalnoraCommonUseCaseProvider, then goes to pn.a0_2.z on
            // bondScope.
            pn.a0_2.z(
                bondScope,
                null,
                null,
                BondMonitorTask(dalnoraBondMonitor, bondQueryInteractor, sessionStore, dalnoraCommandsInteractor, null, 29),
                3,
            )
            // directorImpl comes from the same directorProvider as the director stored in root.
            // The sessionReporter set here is seen through root.director only if that provider
            // returns a shared instance.
            directorImpl.sessionReporter = CommandsCallback(dalnoraCommandsInteractor, 8)

            val rootScope = component.scopeIOProvider.get()
            val scopedContext = ScopedContext(context, rootScope)

            // Every object that onCreate needs from this setup is kept on the AppRoot. onCreate
            // casts each field back to a concrete type, so a field holding another type fails
            // there with ClassCastException, not here.
            val root = AppRoot()
            root.context = context
            root.appDirector = appDirector
            root.director = director
            root.appLifecycle = appLifecycle
            root.keepAliveManager = keepAliveManager
            root.analyticsAndDiagnosticsControl = analyticsAndDiagnosticsControl
            root.dalnoraAppShortcutsManager = dalnoraAppShortcutsManager
            root.appWidgetManager = appWidgetManager
            root.cyteRiaNotificationControl = cyteRiaNotificationControl
            root.systemNotifier = systemNotifier
            root.outOfRangeControl = outOfRangeControl
            root.batterySaverChecker = batterySaverChecker
            root.newBondedDalnoraOnSystemMonitor = newBondedDalnoraOnSystemMonitor
            root.scopedContext = scopedContext
            appRoot = root

            // Called only after appRoot is assigned, inside the guard, so injection finishes once
            // per process.
            component.completeInjection()
        }

        super.onCreate()
    }

    /**
     * Reads the generated component on each access instead of caching it. It matches the component
     * that initialize() used, since both go through appComponentHolder.
     */
    override val component: Any
        get() = appComponentHolder.generatedComponent()

    /**
     * The order of the steps is fixed. Component wiring comes first, then logging, notification
     * channels and the Realm configuration with the preference migration, then the first store
     * access, then receivers, workers, the login branch, exit reports and the final AppStartTask.
     */
    override fun onCreate() {
        // verbose is read once, before Logger2 gets its file loggers. A log level change later in
        // startup does not affect the debug lines in this method or in the two helpers it is
        // passed to.
        val verbose = Logger2.isLoggable(3)
        // On a phone the manifest's FirebaseInitProvider has made the default Firebase app by now (the
        // component's remote configuration, id 68, reads it); Robolectric installs no content provider.
        LibraryInitializer.initialize(this)
        // This must run before appRoot is read on the next line, because appRoot is lateinit and
        // is only set inside initialize().
        initialize()

        val root = appRoot

        val entryPoint = EntryPoints.get(root.context as Context, AppInitializerEntryPoint::class.java)
        // The entry point object is cast straight to the component class. So the entry point
        // returned for root.context is the component itself, with the same providers that
        // initialize() used.
        val component = entryPoint as AppComponentImpl
        val applicationContextModule = component.applicationContextModule

        val context = applicationContextModule.context
        val appScope = component.scopeIOProvider.get()
        val analyticsManager = AnalyticsCallback(component.firebaseAnalyticsProvider.get(), 0)
        val dailyTimer = component.dauTimerProvider.get()
        val keyValueStorage = component.keyValueStorageProvider.get()
        // initializeRealm later reads appInitializer.versionMigration as a DependencyHolder, with
        // a Context as first and a KeyValueLocalDataSource as second. This holder is built in that
        // shape.
        val migrationHelper = DependencyHolder(
            component.applicationContextModule.context,
            component.keyValueStorageProvider.get(),
        )
        val analyticsHolder = AnalyticsHolder(
            26,
            applicationContextModule.context,
            IndexedAnalyticsLogger(component.firebaseAnalyticsProvider.get(), 3),
        )
        val directorListener = component.directorListenerProvider.get()
        val appStateMonitor = component.appStateMonitor()
        val notificationsManager = component.notificationsManagerProvider.get()
        val configStore = component.configStore()
        val realmFactory = component.realmFactoryProvider.get()
        val dalnoraColorQueryInteractor = component.dalnoraColorQueryInteractorProvider.get()
        val colorApiDispatcher = AppDispatchers.dispatcher()
        val httpClientProvider = component.httpClientProviderProvider.get() as app.network3.HttpClientHolder
        val colorApi = ColorApi(colorApiDispatcher, httpClientProvider)
        val dalnoraColorDataSource = component.dalnoraColorDataSource()
        val colorScope = component.scopeIOProvider.get()
        val colorDispatcher = AppDispatchers.dispatcher()
        // The color repository gets the color API, the local color data source, its own IO scope
        // and a dispatcher. colorSyncSetup then pairs it with the color query interface.
        val colorRepository = ColorRepository(colorApi, dalnoraColorDataSource, colorScope, colorDispatcher, 0)
        val colorSyncSetup = ColorSyncSetup(20, dalnoraColorQueryInteractor, colorRepository, false)

        val appInitializer = AppInitializer(
            context,
            appScope,
            analyticsManager,
            dailyTimer,
            keyValueStorage,
            migrationHelper,
            analyticsHolder,
            directorListener,
            appStateMonitor,
            notificationsManager,
            configStore,
            realmFactory,
            colorSyncSetup,
        )

        // Each AppRoot field is cast back to the type that initialize() stored there. Swapping
        // what initialize() stores requires changing the matching cast here.
        val director = root.director as Director
        val appDirector = root.appDirector as AppDirector
        val appLifecycle = root.appLifecycle as AppLifecycle
        val dalnoraAppShortcutsManager = root.dalnoraAppShortcutsManager as ChipoloAppShortcutsManager
        val keepAliveManager = root.keepAliveManager as KeepAliveManager
        val analyticsAndDiagnosticsControl = root.analyticsAndDiagnosticsControl as AnalyticsAndDiagnosticsControl
        val outOfRangeControl = root.outOfRangeControl as OutOfRangeControl
        val appWidgetManager = root.appWidgetManager as DalnoraAppWidgetManager
        val cyteRiaNotificationControl =
            root.cyteRiaNotificationControl as CyteRiaNotificationControl
        val systemNotifier = root.systemNotifier as SystemNotifier
        val batterySaverChecker = root.batterySaverChecker as BatterySaverChecker
        val newBondedDalnoraOnSystemMonitor = root.newBondedDalnoraOnSystemMonitor as NewBondedChipoloOnSystemMonitor
        val scopedContext = root.scopedContext as ScopedContext

        // LibraryInitializer.initialize runs a second time here, now with the component's
        // application context instead of this Application.
        LibraryInitializer.initialize(context)
        val crashReporter = CrashReporter.getInstance()
        // The log files live under cacheDir/log, and Android may clear cache files when storage
        // runs low, so old logs can disappear without the app deleting them.
        val logDir = File(context.cacheDir, "log")
        Logger2.mainLogger = FileLogger(logDir, "dalnora", 2097152, 5)
        Logger2.lifecycleLogger = FileLogger(logDir, "lifecycle", 262144, 2)
        Logger2.crashReporter = crashReporter
        // The initialized flag is set last, after both file loggers and the crash reporter are
        // assigned.
        Logger2.initialized = true

        if (verbose) Logger2.log(3, "App initialization started.", null)

        // Notification channels are created before the Realm setup and before anything that could
        // post a notification later in this method.
        initNotificationChannels(context, verbose)

        // This must come before the first store access below. It publishes the Realm configuration
        // into k0_2.t0, which the RealmFileException handler reads back.
        initializeRealm(appInitializer, verbose)

        // The listener comes from the AppInitializer and is cast to DirectorListener, so any other
        // type fails here, before the store is first opened.
        director.directorListener = appInitializer.directorListener as DirectorListener
        val store = director.database
        val account = director.session
        // This is the first access to the database. Both outcomes of the catch end in a throw, so
        // a RealmFileException always aborts onCreate, and deleting the file only helps the next
        // launch.
        try {
            store.B(account)
        } catch (e: RealmFileException) {
            LogCompat.logError(
                "r40.o",
                "Crash in Realm on first access. Deleting DB to avoid further crashes and re-throwing the exception.",
                e,
            )
            RealmFactory.getRealm()
            // The configuration is read under the same k0_2.s0 lock that initializeRealm writes it
            // under, so the handler sees the configuration published by that method.
            val configuration = synchronized(k0_2.s0) { k0_2.t0 }
            val deleted = AtomicBoolean(true)
            // Deletes the stored data while no Realm on it is open.
            if (OsObjectStore.a(configuration, Runnable { deleted.set(io.realm.Realm.deleteRealm(configuration)) })) {
                deleted.get()
                throw e
            }
            throw IllegalStateException(
                "It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " +
                    configuration.c,
            )
        }
        // use closes the Realm when the block ends, even when a call inside throws. The
        // SyncTransaction gets the store, two new empty lists and true.
        RealmFactory.getRealm().use { realm ->
            if (realm.l0.isAutoRefresh()) {
                realm.G(false)
            }
            realm.a0(SyncTransaction(store, ArrayList<Any?>(), ArrayList<Any?>(), true))
        }
        // A userId of zero or below counts as no signed-in user. In that case ownership sync,
        // account defaults, the director callback and onUserLoggedIn are all skipped.
        if (account.userId > 0L) {
            Logger2.setUser(account.deviceId, account.userId.toString())
            // Keeps the ownership of every dalnora in line with the signed-in account.
            for (dalnora in director.dalnoraRepository.getDalnoraList() as ArrayList<Dalnora>) {
                if (dalnora.isOwned()) {
                    val ownerUserId = dalnora.ownerUserId
                    val currentAccount = dalnora.director.session
                    val currentUserId = currentAccount.userId
                    // A dalnora whose owner, session and state all already match is skipped, so
                    // the store is only written when something changes.
                    if (ownerUserId == currentUserId &&
                        dalnora.ownerSessionId == currentAccount.deviceId &&
                        dalnora.ownershipState == 1L
                    ) {
                        continue
                    }
                    dalnora.assignOwner(currentUserId)
                    dalnora.ownerSessionId = dalnora.director.session.deviceId
                    dalnora.changeOwnershipState(1L)
                    dalnora.director.database.G(dalnora)
                    continue
                }
                // A dalnora that is not owned but still carries the current session has its state
                // reset to 0. Chipolos from other sessions are left alone.
                if (dalnora.ownerSessionId == dalnora.director.session.deviceId && dalnora.ownershipState != 0L) {
                    dalnora.changeOwnershipState(0L)
                    dalnora.director.database.G(dalnora)
                }
            }
            // There may be no dalnora for the account session; defaults are then not applied.
            val accountDalnora = director.dalnoraRepository.getDevice(director.session.deviceId)
            if (accountDalnora != null) {
                DalnoraDefaults.apply(accountDalnora, director.context, director.settings(), director.config)
                director.database.H(accountDalnora)
            }
            val executor = director.executor
            val directorCallback = DirectorCallback(director, 8)
            // The callback runs on director.executor, not on this thread. It can therefore finish
            // after onUserLoggedIn on the next line has returned.
            executor.execute(IndexedRunnableTask(16, executor, directorCallback))
            Director.onUserLoggedIn(director)
        }

        val bleDalnoraManager = director.bleManager
        val bleFilter = IntentFilter(BleDalnoraManagerImpl.receiverAction)
        com.google.android.play.core.appupdate.b_2.o0("BleDalnoraManagerImpl -> receiver")
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so this receiver only gets broadcasts
        // from this app or from the system, not from other apps.
        ContextCompat.registerReceiver(bleDalnoraManager.context, bleDalnoraManager.receiver, bleFilter, 4)
        val connectionMaintainer = bleDalnoraManager.connectionMaintainer
        val maintainerContext = connectionMaintainer.context
        // The idle state is read once before the receiver is registered, so the maintainer already
        // knows it before the first DEVICE_IDLE_MODE_CHANGED broadcast arrives.
        connectionMaintainer.isDeviceIdle =
            (maintainerContext.getSystemService("power") as PowerManager).isDeviceIdleMode
        val maintainerFilter = IntentFilter()
        maintainerFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        maintainerFilter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED")
        maintainerFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
        com.google.android.play.core.appupdate.b_2.o0("ConnectionMaintainer -> receiver")
        // Flag 2 is ContextCompat.RECEIVER_EXPORTED. Bluetooth adapter state, device idle mode and
        // ACL connections all reach this one receiver.
        ContextCompat.registerReceiver(maintainerContext, connectionMaintainer.receiver, maintainerFilter, 2)
        // The first maintenance cycle is scheduled only after both receivers are registered, so
        // events raised by that cycle are not missed.
        connectionMaintainer.scheduleCycle(1000L)
        // The start steps of the left-out app/dalnora/add/AppStartupCoroutine.kt: the idle-mode receiver, the
        // periodic remote config update; and the hibernation check's first run, the keep-alive permission and
        // CyteRia condition checks and the activity transition updates.
        receivers.DeviceIdleReceiver(context).register()
        net.dalnora.app.remoteconfig.UpdateRemoteConfigWorker.schedule(context)
        net.dalnora.app.keepalive.permission.KeepAlivePermissionCheckerWorker.startWorker(context)
        net.dalnora.app.assistantnotification.CyteRiaConditionsCheckWorker.startWorker(context)
        // Both objects are cast to concrete types and started with launch on their own appScope.
        // Neither call blocks onCreate while it runs.
        val transitions = component.permissionStateTrackerProvider.get() as activity.ActivityTransitionManager
        transitions.appScope.launch { transitions.startUpdates() }
        val hibernationCheck = component.hibernationCheckSchedulerProvider.get() as app.hibernation.HibernationCheckScheduler
        hibernationCheck.appScope.launch { hibernationCheck.start() }

        val appDirectorContext = appDirector.context
        LogCompat.logMessage("AppDirector", "init")
        // The login check reads the session through the app director's session provider. It picks
        // exactly one of the two branches that start or stop the not-authenticated notification
        // worker.
        if (Authentication.isLoggedIn(appDirector.sessionProvider.session as SessionStore?)) {
            onUserAuthenticated(appDirector, appDirectorContext)
        } else {
            onUserNotAuthenticated(appDirectorContext)
        }

        // The app director is told of each foreground change (the phone's ringer, the connections, the scans).
        appLifecycle.appDirector = AppLifecycle.ForegroundListener(appDirector::setForeground)
        // When an observer is added, the lifecycle replays events up to its current state. Because
        // the foreground listener is set just before, those replayed events already reach
        // appDirector.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycle)

        val exitStore = keepAliveManager.userExitTimeRepository
        val keepAliveContext = keepAliveManager.context
        // For example, if the latest matching exit is at time 1000 and the stored value is 900, it
        // is reported and 1000 is stored. On a later launch the same exit is not after 1000, so it
        // is skipped. With nothing stored, it is always reported.
        val userRequestedExit = findLatestMatchingExit(keepAliveContext)
        if (userRequestedExit != null) {
            val exitTime = userRequestedExit.exitAt
            val lastHandledExit = exitStore.userRequestedExitAt
            // after() is strict, so an exit whose time equals the stored time is treated as
            // already handled.
            if (lastHandledExit == null || exitTime.after(lastHandledExit)) {
                if (Logger2.isLoggable(4)) {
                    Logger2.logTagged(4, "Lifecycle", "User requested exit: $userRequestedExit")
                }
                Logger2.log(4, null, Exception("User requested exit: $userRequestedExit"))
                pn.a0_2.z(
                    keepAliveManager.applicationScope,
                    null,
                    null,
                    ExitReportTask(keepAliveManager, userRequestedExit, null, 17),
                    3,
                )
                // Storing the timestamp keeps the same exit from being reported on later launches.
                exitStore.keyValueLocalDataSource.putLong("app_lifecycle_user_requested_exit_at", exitTime.time)
            }
        }
        // Unlike the report above, this event has no stored-time check. It is logged on every
        // launch for which findLatestExitInfo returns an exit, with its sub-reason as a string.
        val latestExit = findLatestExitInfo(keepAliveContext)
        if (latestExit != null) {
            val firebaseAnalytics = keepAliveManager.analytics.firebaseAnalytics
            firebaseAnalytics.logEventWithParams(
                "app_user_requested_exit",
                Pair("sub_reason", latestExit.subReason.toString()),
            )
        }
        // The same manager and application scope are passed three times, and only the last
        // constructor argument differs between the three KeepAliveTask instances.
        pn.a0_2.z(keepAliveManager.applicationScope, null, null, KeepAliveTask(keepAliveManager, null, 0), 3)
        pn.a0_2.z(keepAliveManager.applicationScope, null, null, KeepAliveTask(keepAliveManager, null, 1), 3)
        pn.a0_2.z(keepAliveManager.applicationScope, null, null, KeepAliveTask(keepAliveManager, null, 2), 3)

        // AppStartTask gets most of the objects that initialize() stored in AppRoot, together with
        // the AppInitializer. It is handed over last, after Realm, receivers and the login branch
        // have run.
        pn.a0_2.z(
            appInitializer.appScope as pn.y_2,
            null,
            null,
            AppStartTask(
                analyticsAndDiagnosticsControl,
                appInitializer,
                appWidgetManager,
                outOfRangeControl,
                cyteRiaNotificationControl,
                batterySaverChecker,
                systemNotifier,
                newBondedDalnoraOnSystemMonitor,
                scopedContext,
                dalnoraAppShortcutsManager,
                null,
            ),
            3,
        )
    }

    /**
     * Starts the data manager, stores the monitor task's result in the UI scope's l0 field, and
     * queues a GarleMex update. It then sets the permission worker from the six grants and always
     * stops the not-authenticated notification worker.
     */
    private fun onUserAuthenticated(appDirector: AppDirector, context: Context) {
        val platform = appDirector.dataManager
        platform.start(null)
        val appStateMonitor = appDirector.uiScope
        appStateMonitor.l0 = pn.a0_2.z(appStateMonitor.Y as pn.y_2, null, null, MonitorTask(appStateMonitor, null, 1), 3)
        GarleMexScheduler.enqueueGarleMexUpdate(context)
        val permissionGrantedMonitor = appDirector.locationSettings
        // All six grants must be true to stop the permission worker. For example, with every grant
        // true but batteryUnrestricted false, the worker is started again.
        if (permissionGrantedMonitor.locationGranted &&
            permissionGrantedMonitor.backgroundLocationGranted &&
            permissionGrantedMonitor.bluetoothGranted &&
            permissionGrantedMonitor.notificationsGranted &&
            permissionGrantedMonitor.batteryUnrestricted &&
            permissionGrantedMonitor.nearbyDevicesGranted
        ) {
            PermissionGrantedMonitorWorker.stopWorker(context)
        } else {
            PermissionGrantedMonitorWorker.startWorker(context)
        }
        NotAuthenticatedNotificationWorker.stopWorker(context)
    }

    /**
     * Only the not-authenticated notification worker is started on this path. The permission
     * monitor worker and the GarleMex update are left as they are.
     */
    private fun onUserNotAuthenticated(context: Context) {
        NotAuthenticatedNotificationWorker.startWorker(context)
    }

    /**
     * When no NotificationManager is available, nothing happens at all. Otherwise every
     * NotificationChannelType is created first, then the removed and the legacy channel ids are
     * deleted, in that order.
     */
    private fun initNotificationChannels(
        context: Context,
        verbose: Boolean,
    ) {
        if (verbose) Logger2.log(3, "Initialize notification channels if needed.", null)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (notificationManager != null) {
            if (verbose) Logger2.log(3, "Check existing notification channels.", null)
            // The existing channels are only listed when verbose is true. The forEach still walks
            // them in either case, because the verbose check sits inside the loop.
            notificationManager.notificationChannels.forEach {
                if (verbose) Logger2.log(3, "Existing notification channel: $it", null)
            }

            NotificationChannelType.entries.forEach {
                NotificationChannels.create(notificationManager, context, it)
            }

            RemovedNotificationChannel.entries.forEach {
                notificationManager.deleteNotificationChannel(it.id)
            }

            LegacyNotificationChannel.entries.forEach {
                notificationManager.deleteNotificationChannel(it.id)
            }
        }
    }

    /**
     * Publishes the Realm configuration under the k0_2.s0 lock, then upgrades stored preferences
     * and files step by step. Each step runs when the last stored version code is strictly below
     * its threshold, and the current code is written back at the end.
     */
    private fun initializeRealm(
        appInitializer: AppInitializer,
        verbose: Boolean,
    ) {
        // The k0_2 setup call runs under a lock on the k0_2 class. The configuration below is
        // published separately under k0_2.s0.
        synchronized(k0_2::class.java) {
            k0_2.h0(appInitializer.context)
        }
        val configBuilder = v0_2(io.realm.e_2.n0)
        configBuilder.m = true
        configBuilder.l = true
        configBuilder.c = 81L
        configBuilder.d = AppRealmMigration(appInitializer.context)
        configBuilder.j = IndexedRealmCallback(5)
        // The configuration is built from the builder before it is published, so the handler in
        // onCreate only ever sees a finished configuration.
        val configuration = configBuilder.a()
        synchronized(k0_2.s0) {
            k0_2.t0 = configuration
        }

        // Migrates stored preferences and files from older app versions.
        val context = appInitializer.context
        val keyValueLocalDataSource = appInitializer.keyValueLocalDataSource as KeyValueLocalDataSource
        val versionStore = appInitializer.versionMigration as DependencyHolder
        val storedPreferences = (versionStore.second as KeyValueLocalDataSource).preferences
        // The new store is read only when it actually holds last_version_code. Otherwise the code
        // falls back to the app_prefs file, and a fresh install with neither key reads 0 and runs
        // every step.
        val versionPreferences = if (storedPreferences.contains("last_version_code")) storedPreferences else null
        val storedVersionCode = versionPreferences?.getInt("last_version_code", -1)
        val lastVersionCode = storedVersionCode
            ?: (versionStore.first as Context).getSharedPreferences("app_prefs", 0).getInt("last_version_code", 0)

        // This check only decides whether the migration message is logged. Each block below tests
        // lastVersionCode on its own.
        if (lastVersionCode < com.bumptech.glide.c_2.l(context)) {
            if (verbose) {
                Logger2.log(
                    3,
                    "Migrating from version $lastVersionCode to ${com.bumptech.glide.c_2.l(context)}.",
                    null,
                )
            }
        }
        // The thresholds use a strict less-than. For example, a stored code of 4280000 runs the
        // 4290000, 4320000, 4390000, 5050000 and 5090000 blocks, while a stored code of exactly
        // 4270000 skips the 4270000 block.
        if (lastVersionCode < 70) {
            context.deleteSharedPreferences("bleSharedPref")
        }
        if (lastVersionCode < 102) {
            val setupPreferences = context.getSharedPreferences("setup", 0)
            val editor = setupPreferences.edit()
            editor.remove("analytics_enabled")
            editor.apply()
        }
        if (lastVersionCode < 4000000) {
            context.deleteSharedPreferences("in_app_update_remind_name")
            // walkTopDown visits cacheDir and all of its subfolders. Only files the predicate
            // accepts are deleted, and a failed delete only returns false, so the walk simply goes
            // on.
            for (file in context.cacheDir.walkTopDown().filter(IndexedFilePredicate(4) as (File) -> Boolean)) {
                if (verbose) Logger2.log(3, "Deleting cached static map image: $file", null)
                file.delete()
            }
            val setupPreferences = context.getSharedPreferences("setup", 0)
            val editor = setupPreferences.edit()
            editor.remove("tutorial_selector_shown")
            editor.apply()
        }
        if (lastVersionCode < 4030000) {
            context.deleteSharedPreferences("battery_low_notification")
        }
        // Each legacy preference file is copied into the key-value store under its new key, and
        // only when the old key exists. The old file is then deleted, so a missing key leaves the
        // new store untouched.
        if (lastVersionCode < 4270000) {
            val outOfRangeAlerts = context.getSharedPreferences("out_of_range_alerts", 0)
            if (outOfRangeAlerts.contains("tutorial_is_seen")) {
                keyValueLocalDataSource.putBoolean(
                    "out_of_range_tutorial_is_seen",
                    outOfRangeAlerts.getBoolean("tutorial_is_seen", false),
                )
            }
            context.deleteSharedPreferences("out_of_range_alerts")

            val outOfRangeSurvey = context.getSharedPreferences("out_of_range_survey", 0)
            if (outOfRangeSurvey.contains("survey_was_open")) {
                keyValueLocalDataSource.putBoolean(
                    "out_of_range_survey_was_open",
                    outOfRangeSurvey.getBoolean("survey_was_open", false),
                )
            }
            context.deleteSharedPreferences("out_of_range_survey")

            val hibernationWarning = context.getSharedPreferences("app_hibernation_warning", 0)
            if (hibernationWarning.contains("dont_show_warning_again")) {
                keyValueLocalDataSource.putBoolean(
                    "app_hibernation_dont_show_warning_again",
                    hibernationWarning.getBoolean("dont_show_warning_again", false),
                )
            }
            context.deleteSharedPreferences("app_hibernation_warning")

            val appLifecyclePreferences = context.getSharedPreferences("app_lifecycle", 0)
            if (appLifecyclePreferences.contains("user_requested_start")) {
                // A stored value of -1 is treated the same as a missing value and is not copied.
                val userRequestedStart = appLifecyclePreferences.getLong("user_requested_start", -1L)
                if (userRequestedStart != -1L) {
                    keyValueLocalDataSource.putLong("app_lifecycle_user_requested_start", userRequestedStart)
                }
            }
            if (appLifecyclePreferences.contains("user_requested_exit_at")) {
                val userRequestedExitAt = appLifecyclePreferences.getLong("user_requested_exit_at", -1L)
                if (userRequestedExitAt != -1L) {
                    keyValueLocalDataSource.putLong("app_lifecycle_user_requested_exit_at", userRequestedExitAt)
                }
            }
            context.deleteSharedPreferences("app_lifecycle")

            val batterySaverNotification = context.getSharedPreferences("battery_saver_notification", 0)
            if (batterySaverNotification.contains("battery_saver_notification_displayed")) {
                keyValueLocalDataSource.putBoolean(
                    "battery_saver_notification_was_displayed",
                    batterySaverNotification.getBoolean("battery_saver_notification_displayed", false),
                )
            }
            context.deleteSharedPreferences("battery_saver_notification")

            val setupPreferences = context.getSharedPreferences("setup", 0)
            if (setupPreferences.contains("enable_analytics")) {
                keyValueLocalDataSource.putBoolean(
                    "analytics_preference_enabled",
                    setupPreferences.getBoolean("enable_analytics", false),
                )
            }
            context.deleteSharedPreferences("setup")

            val cyteRiaVisibility =
                context.getSharedPreferences("connection_assistant_notification_visibility", 0)
            if (cyteRiaVisibility.contains("connection_assistant_notification_last_state")) {
                val lastState =
                    cyteRiaVisibility.getString("connection_assistant_notification_last_state", null)
                if (lastState != null) {
                    keyValueLocalDataSource.putString("connection_assistant_notification_last_state", lastState)
                }
            }
            context.deleteSharedPreferences("connection_assistant_notification_visibility")

            val selfieIntro = context.getSharedPreferences("selfie_intro", 0)
            if (selfieIntro.contains("selfie_show_intro")) {
                keyValueLocalDataSource.putBoolean("selfie_show_intro", selfieIntro.getBoolean("selfie_show_intro", false))
            }
            context.deleteSharedPreferences("selfie_intro")

            val appWidgets = context.getSharedPreferences("dalnora_app_widgets", 0)
            // Every entry becomes a "widget:"-prefixed long. For example, key 12 with value 5 is
            // stored as "widget:12" = 5, and a value whose text is not a whole number throws
            // NumberFormatException.
            for ((key, value) in appWidgets.all) {
                keyValueLocalDataSource.putLong("widget:$key", value.toString().toLong())
            }
            context.deleteSharedPreferences("dalnora_app_widgets")

            val appPreferences = context.getSharedPreferences("app_prefs", 0)
            // The matching keys are collected into a separate map first and only then written to
            // the store.
            val permissionRequests = LinkedHashMap<String, Any?>()
            for ((key, value) in appPreferences.all) {
                if (key.startsWith("user_requested_permission:")) {
                    permissionRequests[key] = value
                }
            }
            for ((key, value) in permissionRequests) {
                // The cast requires every "user_requested_permission:" value to be a Boolean. Keys
                // are kept unchanged.
                keyValueLocalDataSource.putBoolean(key, value as Boolean)
            }
            // app_prefs is the fallback source of last_version_code. Once it is deleted, later
            // launches read the version only from the new store, which the final putInt fills.
            context.deleteSharedPreferences("app_prefs")

            val appearancePreferences = context.getSharedPreferences("prefs_appearance", 0)
            if (appearancePreferences.contains("device_ui_theme")) {
                keyValueLocalDataSource.putInt("device_ui_theme", appearancePreferences.getInt("device_ui_theme", 0))
            }
            context.deleteSharedPreferences("prefs_appearance")

            val legacyAppPreferences = context.getSharedPreferences("appPreferences", 0)
            if (legacyAppPreferences.contains("device_unique_id")) {
                val deviceUniqueId = legacyAppPreferences.getString("device_unique_id", null)
                if (deviceUniqueId != null) {
                    keyValueLocalDataSource.putString("device_unique_id", deviceUniqueId)
                }
            }
            context.deleteSharedPreferences("appPreferences")

            val apiPreferences = context.getSharedPreferences("api", 0)
            if (apiPreferences.contains("current_server")) {
                val currentServer = apiPreferences.getString("current_server", null)
                if (currentServer != null) {
                    keyValueLocalDataSource.putString("dalnora_api_current_server_name", currentServer)
                }
            }
            context.deleteSharedPreferences("api")
        }
        if (lastVersionCode < 4290000) {
            // Removing this key makes the exit check in onCreate see no stored exit time on its
            // next run.
            keyValueLocalDataSource.remove("app_lifecycle_user_requested_exit_at")
            val files = context.filesDir.listFiles()
            if (files != null) {
                val ringtoneFiles = ArrayList<File>()
                for (file in files) {
                    if (file.name.startsWith("ringtone_")) {
                        ringtoneFiles.add(file)
                    }
                }
                for (file in ringtoneFiles) {
                    // A failed delete returns false without throwing, so only exceptions thrown by
                    // delete() itself are logged, at level 7.
                    try {
                        file.delete()
                    } catch (e: Exception) {
                        Logger2.log(7, null, e)
                    }
                }
            }
        }
        if (lastVersionCode < 4320000) {
            // deleteRecursively removes the folder and everything in it. It is only tried when the
            // folder exists.
            val picassoCache = File(context.applicationContext.cacheDir, "picasso-cache")
            if (picassoCache.exists()) {
                picassoCache.deleteRecursively()
            }
        }
        if (lastVersionCode < 4390000) {
            keyValueLocalDataSource.remove("out_of_range_tutorial_is_seen")
        }
        if (lastVersionCode < 5050000) {
            // A missing preference counts as enabled. The key is removed whether or not the Realm
            // transaction succeeded, so a failed write is not retried on a later launch.
            val analyticsEnabled = keyValueLocalDataSource.getBoolean("analytics_preference_enabled") ?: true
            try {
                RealmFactory.getRealm().use { realm ->
                    realm.a0(AnalyticsEnabledTransaction(analyticsEnabled))
                }
            } catch (e: Throwable) {
                // Failures of this step are ignored.
            }
            keyValueLocalDataSource.remove("analytics_preference_enabled")
        }
        if (lastVersionCode < 5090000) {
            // Both keys are removed without being read, and removing a key that is not there has
            // no effect.
            keyValueLocalDataSource.remove("show_explanation_bg_location_permission")
            keyValueLocalDataSource.remove("key_show_unrestricted_battery_permission_notification")
        }
        (versionStore.second as KeyValueLocalDataSource).putInt(
            "last_version_code",
            com.bumptech.glide.c_2.l(versionStore.first as Context),
        )
    }
}
