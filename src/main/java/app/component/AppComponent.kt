package app.component

import activity.ActivityRecognitionTransitionBroadcastReceiverInjector
import app.di.AuthCallback
import callbacks.ComponentMarker
import android.content.Context
import androidx.fragment.app.t0_2
import app.dalnora.storage.PreferencesStore
import app.dalnora.connection.DeviceManager
import app.ralbemex.DalnoraScanListener
import app.lifecycle3.AppLifecycleObserver
import app.analytics3.AppEventLogger
import app.analytics3.OutOfRangeAnalytics
import app.analytics4.LocationPermissionAnalytics
import app.analytics4.PermissionAnalytics
import app.notification.PermissionAlertHandler
import app.database.SavedLocationRecord
import app.notification.AppMessageNotification
import app.notification.BatteryAlertBase
import app.notification.BondedTrackerNotifier
import app.notification.DeviceAlertBase
import app.notification.ConnectionAlertBase
import app.notification.ForegroundServiceNotifier
import app.notification.HibernationWarningNotification
import app.notification.ResourceStringHelper
import app.mainscreen.KeyValueHolder
import app.monitoring.PermissionGrantedMonitor
import app.permission3.PermissionComponent
import app.permission3.PermissionRequestTracker
import appearance2.AppearanceSettingsRepository
import appwidgets.ChipoloAppWidgetProviderInjector
import app.keyvalue.KeyValueRepository
import com.google.firebase.analytics.FirebaseAnalytics
import component.ActivityRetainedComponentImpl
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import database.RealmFactory
import hibernation.AppHibernationWarningNotificationDismissedReceiverInjector
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import lifecycle.AppInitializerEntryPoint
import net.dalnora.app.assistantnotification.CyteRiaNotificationControl
import ralrinex.StopRalriNexBroadcastReceiverInjector
import receivers.ReceiverComponent
import retained.RetainedComponentEntryPoint
import scoped.ScopedContext
import sync.NetworkSyncEventsReporter
import tracking.DataCollectionSettings
import workerfactory.WorkerAssistedFactory
import app.reviewprompt.ReviewPromptConfig
import app.remote.DalnoraRemoteSource
import session.IsSessionValid
import l50.SessionStoreRepository
import app.bluetooth.DalnoraScanner
import app.scanner.BleScanner
import app.account.DeviceAlertPair
import app.network3.HttpClientHolder
import dispatchers.AppDispatchers
import app.dalnora.actions.TrackerRequestFactory
import app.device2.TypedHolder
import app.async2.TaggedDelegate
import app.dalnora.actions.DalnoraUpdater
import app.ralbemex.DalnoraBleController
import app.map.cluster.PermissionStore
import app.tracking.AnalyticsEventTracker
import locating.LocationRepository
import net.dalnora.model.db.datasource.RealmDataSource
import app.mapping.EntityMapper
import app.mapping.ModelMapper
import app.mapping.RealmObjectMapper
import app.model.Message2
import app.model.Article
import app.model.Toggle
import app.model.Range2
import app.model.Bounds
import app.model.RealmUpgradeMessage
import app.database.EmptyBatteryMessageRecord
import app.database.LowBatteryMessageRecord
import app.database.ThankYouMessageRecord
import app.keepalive.KeepAliveStarter
import app.analytics4.EventLogger
import chipolostate.DeviceInteractiveStateChangeReceiver
import events.XiaomiScanFailedReporter
import net.dalnora.app.ui.appwidget.chooser.DalnoraAppWidgetChooserActivity
import net.dalnora.app.ui.add.AddDalnoraActivity
import app.analytics.ScreenViewTracker
import app.analytics3.GuideAnalytics
import app.pairing.state.BeginnersGuideFeatureEligibility
import app.storage.KeyValueStoreHolder
import app.platform.PlatformStarter
import app.shortcuts.ShortcutController
import app.map.cluster.ClientCallbacks
import org.greenrobot.eventbus.EventBus
import remote.ChipoloRemoteSource
import analytics.AnalyticsAdapter
import app.bonding.BondStateTracker
import bonding.NewBondedChipoloOnSystemMonitor
import directorlistener.DirectorListener
import geocoding.AddressService
import store.ChipoloStore
import source.BackgroundLocationPermissionSource
import source.PermissionSource
import app.coroutines.flow.TrackerLocationSource
import app.account.DeviceLocationPair
import app.mainscreen.MessageQueryInteractor
import app.repository.FaceLogoRepository
import app.support.TaggedDispatcher as TaskHolder
import authentication.AuthenticationCommandsInteractor
import concurrency.ProcessingDispatcherHolder
import firmware.FirmwareQueryInteractor
import host.ModelHost
import privacysettings.PrivacySettingsCommandsInteractor
import ringtone.RingtoneCommandsInteractor
import ringtone.RingtoneEventInteractor
import sessionoptions.SessionOptions
import share.ShareCodeCommandsInteractor
import share.ShareCodeQueryInteractor
import app.crashreporting.CrashReportManager
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.devices.DeviceListStore
import app.holder2.TaggedHolder
import app.dispatch.Dispatcher
import app.mainscreen.MessageSource
import androidx.lifecycle.j1_2
import camera.LifecycleHost
import deviceinfo.DalnoraInfoWithIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.emitAll
import layout.DispatchHandler
import widget.DalnoraAppWidgetManager
import app.support.TaggedDispatcher as DalnoraQueryCommands
import app.adapter.TaggedDispatcher as FirmwareDispatcher

/**
 * The application-wide component: it creates the program's singletons and hands out their
 * providers. Scoped bindings are wrapped in DoubleCheck, so each is built once, on first get(),
 * and shared by every later caller. Built once per process by MainApplication (through
 * SwitchingLambda kind 10 and ApplicationComponentManager); receivers, services, fragments and
 * view models reach it through the application and cast it to this class.
 */
@Suppress("UNCHECKED_CAST")
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule,
) : GeneratedComponent,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ComponentMarker,
    AuthCallback,
    AppInitializerEntryPoint,
    ReceiverComponent,
    ActivityRecognitionTransitionBroadcastReceiverInjector,
    AppHibernationWarningNotificationDismissedReceiverInjector,
    StopRalriNexBroadcastReceiverInjector,
    ChipoloAppWidgetProviderInjector,
    PermissionComponent,
    RetainedComponentEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /** The same module under the name the fragment injection reads. */
    @JvmField val contextModule: ApplicationContextModule = applicationContextModule

    /** This component, under the names the service and retained components read. */
    @JvmField val appComponent: AppComponent = this

    @JvmField val singletonComponent: AppComponent = this

    private val context: Context
        get() = applicationContextModule.context

    /** The application's coroutine scope: IO work that outlives any screen; one child failing does not cancel the rest. */
    @JvmField val scopeIOProvider: Provider<CoroutineScope> =
        DoubleCheck.provider(SwitchingProvider(this, 26)) as Provider<CoroutineScope>

    @JvmField val appScopeProvider: Provider<CoroutineScope> = scopeIOProvider

    @JvmField val firebaseAnalyticsProvider: Provider<FirebaseAnalytics> =
        DoubleCheck.provider(SwitchingProvider(this, 43)) as Provider<FirebaseAnalytics>

    @JvmField val realmFactoryProvider: Provider<RealmFactory> =
        DoubleCheck.provider(SwitchingProvider(this, 4)) as Provider<RealmFactory>

    @JvmField val realmFactory: Provider<RealmFactory> = realmFactoryProvider

    /** The key-value store over the app's shared preferences. */
    @JvmField val keyValueStorageProvider: Provider<PreferencesStore> =
        DoubleCheck.provider(SwitchingProvider(this, 7)) as Provider<PreferencesStore>

    @JvmField val keyValueLocalDataSourceProvider: Provider<PreferencesStore> = keyValueStorageProvider

    @JvmField val preferencesStore: Provider<PreferencesStore> = keyValueStorageProvider

    @JvmField val keyValueRepositoryProvider: Provider<KeyValueRepository> =
        DoubleCheck.provider(SwitchingProvider(this, 96)) as Provider<KeyValueRepository>

    @JvmField val keyValueHolder: Provider<KeyValueHolder> =
        singleton { KeyValueHolder(keyValueStorageProvider.get()) }

    @JvmField val appearanceSettingsRepository: Provider<AppearanceSettingsRepository> =
        DoubleCheck.provider(SwitchingProvider(this, 146)) as Provider<AppearanceSettingsRepository>

    /** Which runtime permissions the user has already been asked for, kept in the key-value store. */
    @JvmField val permissionTrackerProvider: Provider<PermissionRequestTracker> =
        DoubleCheck.provider(SwitchingProvider(this, 139)) as Provider<PermissionRequestTracker>

    @JvmField val permissionRequestTracker: Provider<PermissionRequestTracker> = permissionTrackerProvider

    override fun permissionRequestTracker(): PermissionRequestTracker = permissionTrackerProvider.get()

    /**
     * A new screen-view tracker over the analytics instance for each injected screen; the screen
     * logs its own name with it.
     */
    fun screenViewTracker(): t0_2 = t0_2(firebaseAnalyticsProvider.get())

    /** The same binding under the names the fragment and dialog injection call. */
    fun getFirebaseAnalyticsWrapper(): t0_2 = screenViewTracker()

    fun createFirebaseAnalyticsWrapper(): t0_2 = screenViewTracker()

    /** A new event logger over the analytics instance for each injected widget receiver. */
    fun createRemoteRingEventLogger(): AppEventLogger = AppEventLogger(firebaseAnalyticsProvider.get())

    /** The user's analytics and diagnostics data-collection choice, applied to Firebase Analytics. */
    @JvmField val analyticsAndDiagnosticsControlProvider: Provider<DataCollectionSettings> =
        singleton { DataCollectionSettings(firebaseAnalyticsProvider.get()) }

    /** Follows the process lifecycle; the application registers it with ProcessLifecycleOwner at start. */
    @JvmField val appLifecycleProvider: Provider<AppLifecycleObserver> =
        DoubleCheck.provider(SwitchingProvider(this, 40)) as Provider<AppLifecycleObserver>

    /** The six permissions the tracker features need, read from the system on each access. */
    @JvmField val permissionGrantedMonitorProvider: Provider<PermissionGrantedMonitor> =
        DoubleCheck.provider(SwitchingProvider(this, 45)) as Provider<PermissionGrantedMonitor>

    /** Shows and hides the CyteRia (connection assistant) notification; its checks run on the app scope. */
    @JvmField val cyteRiaNotificationControlProvider: Provider<CyteRiaNotificationControl> =
        singleton { CyteRiaNotificationControl(context, scopeIOProvider.get()) }

    /** The application context with the app scope, built once (id 88). */
    fun scopedContext(): ScopedContext = scopedContextServiceProvider.get() as ScopedContext

    // Worker factories, one per worker class; the application keys them by the worker's class
    // name for its WorkerFactory.

    @JvmField val permissionGrantedMonitorWorkerProvider: Provider<WorkerAssistedFactory> =
        SingleCheck.provider(SwitchingProvider(this, 60)) as Provider<WorkerAssistedFactory>

    // Notification presenters, each on the application context.

    @JvmField internal val appMessageNotification: Provider<AppMessageNotification> =
        DoubleCheck.provider(SwitchingProvider(this, 39)) as Provider<AppMessageNotification>

    @JvmField val batteryAlertBase: Provider<BatteryAlertBase> = singleton { BatteryAlertBase(context) }

    @JvmField val connectionAlertBase: Provider<ConnectionAlertBase> = singleton { ConnectionAlertBase(context) }

    @JvmField val dalnoraAlertBase: Provider<DeviceAlertBase> = singleton { DeviceAlertBase(context) }

    /** Removes the new-bonded-Dalnora notification (id 1170) once the bond is handled. */
    @JvmField internal val bondedDalnoraNotifier: Provider<BondedTrackerNotifier> = singleton { BondedTrackerNotifier(context) }

    @JvmField internal val hibernationWarningNotification: Provider<HibernationWarningNotification> =
        DoubleCheck.provider(SwitchingProvider(this, 5)) as Provider<HibernationWarningNotification>

    @JvmField val resourceStringHelper: Provider<ResourceStringHelper> = singleton { ResourceStringHelper(context) }

    // The program's own bindings. Each provider hands out what SwitchingProvider builds for its id;
    // the scoped ones are wrapped in DoubleCheck, so the object is built once, on first get().
    // Names after the first one for an id are the names other files read it under.

    /** The worker factories, one per worker class, that MainApplication keys by the worker's class name. */
    @JvmField val appHibernationCheckWorkerProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 0))
    @JvmField val messagesCheckWorkerProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 8))
    @JvmField val notAuthenticatedNotificationProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 58))
    @JvmField val platformRetryPlatformStartWorkerProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 61))
    @JvmField val restartPushWorkerProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 64))
    @JvmField val updateGarleMexProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 66))
    @JvmField val updateRemoteConfigProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 67))
    @JvmField val remoteConfigSourceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 68))
    @JvmField val keepAlivePermissionCheckerWorkerProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 159))
    @JvmField val platformPermissionsCheckWorkerProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 160))
    @JvmField val cyteRiaConditionsCheckWorkerProvider: Provider<Any> = SingleCheck.provider(SwitchingProvider(this, 161))

    @JvmField val appHibernationWarningManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 1))
    @JvmField val hibernationCheckScheduler: Provider<Any> = appHibernationWarningManagerProvider
    @JvmField val hibernationCheckSchedulerProvider: Provider<Any> = appHibernationWarningManagerProvider
    @JvmField val bleScopeProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 2))
    @JvmField val sessionStoreRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 3))
    @JvmField val appHibernationWarningNotificationPresenterProvider: Provider<Any> = hibernationWarningNotification as Provider<Any>
    @JvmField val appHibernationWarningRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 6))
    @JvmField val appMessageManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 9))
    @JvmField val messagesCheckerProvider: Provider<Any> = appMessageManagerProvider
    @JvmField val appMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 10))
    @JvmField val appMessageQuery: Provider<Any> = appMessageQueryInteractorProvider
    @JvmField val appUpdateMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 11))
    @JvmField val appUpdateMessageQuery: Provider<Any> = appUpdateMessageQueryInteractorProvider
    @JvmField val emptyBatteryMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 12))
    @JvmField val emptyBatteryMessageQuery: Provider<Any> = emptyBatteryMessageQueryInteractorProvider
    @JvmField val lowBatteryMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 13))
    @JvmField val lowBatteryMessageQuery: Provider<Any> = lowBatteryMessageQueryInteractorProvider
    @JvmField val thankYouMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 14))
    @JvmField val thankYouMessageQuery: Provider<Any> = thankYouMessageQueryInteractorProvider
    @JvmField val eventBusProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 17))
    @JvmField val syncManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 18))
    @JvmField val networkSyncProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 19))
    @JvmField val httpClientProviderProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 21))
    @JvmField val ringtoneQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 22))
    @JvmField val ringtoneQuery: Provider<Any> = ringtoneQueryInteractorProvider
    @JvmField val wiFiMonitorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 23))
    @JvmField val dalnoraBondMonitorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 24))
    @JvmField val genericMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 25))
    @JvmField val shareQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 27))
    @JvmField val shareQuery: Provider<Any> = shareQueryInteractorProvider
    @JvmField val upgradeOldDalnoraMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 28))
    @JvmField val upgradeOldDalnoraMessageQuery: Provider<Any> = upgradeOldDalnoraMessageQueryInteractorProvider
    @JvmField val firmwareUpdateMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 29))
    @JvmField val firmwareUpdateMessageQuery: Provider<Any> = firmwareUpdateMessageQueryInteractorProvider
    @JvmField val dalnoraUnusableMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 30))
    @JvmField val dalnoraUnusableMessageQuery: Provider<Any> = dalnoraUnusableMessageQueryInteractorProvider
    @JvmField val appMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 31))
    @JvmField val appMessageCommands: Provider<Any> = appMessageCommandsInteractorProvider
    @JvmField val emptyBatteryMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 32))
    @JvmField val emptyBatteryMessageCommands: Provider<Any> = emptyBatteryMessageCommandsInteractorProvider
    @JvmField val lowBatteryMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 33))
    @JvmField val lowBatteryMessageCommands: Provider<Any> = lowBatteryMessageCommandsInteractorProvider
    @JvmField val dalnoraCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 34))
    @JvmField val dalnoraCommonUseCaseProvider: Provider<Any> = dalnoraCommandsInteractorProvider
    @JvmField val dalnoraCommands: Provider<Any> = dalnoraCommandsInteractorProvider
    @JvmField val thankYouMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 35))
    @JvmField val thankYouMessageCommands: Provider<Any> = thankYouMessageCommandsInteractorProvider
    @JvmField val upgradeOldDalnoraMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 36))
    @JvmField val upgradeOldDalnoraMessageCommands: Provider<Any> = upgradeOldDalnoraMessageCommandsInteractorProvider
    @JvmField val firmwareUpdateMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 37))
    @JvmField val firmwareUpdateMessageCommands: Provider<Any> = firmwareUpdateMessageCommandsInteractorProvider
    @JvmField val dalnoraUnusableMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 38))
    @JvmField val dalnoraUnusableMessageCommands: Provider<Any> = dalnoraUnusableMessageCommandsInteractorProvider
    @JvmField val keepAliveManagerProvider: Provider<KeepAliveStarter> =
        DoubleCheck.provider(SwitchingProvider(this, 41)) as Provider<KeepAliveStarter>
    @JvmField val keepAliveStarterProvider: Provider<KeepAliveStarter> = keepAliveManagerProvider
    @JvmField val powerStateReaderProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 42))
    @JvmField val pushMessageQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 44))
    @JvmField val pushMessageQuery: Provider<Any> = pushMessageQueryInteractorProvider
    @JvmField val backgroundLocationCheckerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 46))
    @JvmField val deviceStateWarningManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 47))
    @JvmField val deviceStateNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 48))
    @JvmField val deviceStateNotification: Provider<Any> = deviceStateNotificationPresenterProvider
    @JvmField val deviceStateInfoProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 49))
    @JvmField val deviceQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 50))
    @JvmField val deviceQuery: Provider<Any> = deviceQueryInteractorProvider
    @JvmField val dalnoraColorQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 51))
    @JvmField val userQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 52))
    @JvmField val userQuery: Provider<Any> = userQueryInteractorProvider
    @JvmField val appUpdateMessageManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 54))
    @JvmField val googlePlayUpdateCheckerProvider: Provider<Any> = appUpdateMessageManagerProvider
    @JvmField val updateControllerProvider: Provider<Any> = appUpdateMessageManagerProvider
    @JvmField val appUpdateMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 55))
    @JvmField val appUpdateMessageCommands: Provider<Any> = appUpdateMessageCommandsInteractorProvider
    @JvmField val serviceNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 56))
    /** The keep-alive receiver reads the same presenter as the foreground service's notifier. */
    @JvmField val foregroundServiceNotificationPresenterProvider: Provider<ForegroundServiceNotifier> =
        serviceNotificationPresenterProvider as Provider<ForegroundServiceNotifier>
    @JvmField val foregroundServiceNotifier: Provider<ForegroundServiceNotifier> = foregroundServiceNotificationPresenterProvider
    @JvmField val perDalnoraNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 57))
    @JvmField val batteryMessageNotifier: Provider<Any> = perDalnoraNotificationPresenterProvider
    @JvmField val statusNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 59))
    @JvmField val platformTokenManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 62))
    @JvmField val platformProvider: Provider<Any> = platformTokenManagerProvider
    @JvmField val platformStarter: Provider<Any> = platformTokenManagerProvider
    @JvmField val platformTokenQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 63))
    @JvmField val deviceCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 65))
    @JvmField val deviceCommands: Provider<Any> = deviceCommandsInteractorProvider
    @JvmField val messageMaintainerManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 69))
    @JvmField val lowBatteryMessageMaintainerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 70))
    @JvmField val emptyBatteryMessageMaintainerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 71))
    @JvmField val upgradeOldDalnoraMessageMaintainerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 72))
    @JvmField val firmwareUpdateMessageMaintainerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 73))
    @JvmField val dalnoraUnusableMessageMaintainerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 74))
    @JvmField val remoteRingDalnoraHandlerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 75))
    @JvmField val remoteRingDeviceHandlerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 76))
    @JvmField val syncStateHandlerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 77))
    @JvmField val refreshLocationOfItemsHandlerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 78))
    @JvmField val locationSourceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 79))
    @JvmField val fusedLocationProviderClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 80))
    @JvmField val locationCacheProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 81))
    /** Unscoped: get() fails on each call (the branch's requirement always fails); read lazily by id 79. */
    @JvmField val getConferenceModeUseCaseProvider: Provider<Any> = SwitchingProvider(this, 82)
    @JvmField val conferenceModeRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 83))
    @JvmField val dalnoraEventDispatcherProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 84))
    @JvmField val thankYouMessageHandlerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 85))
    @JvmField val featureUsageTrackerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 86))
    @JvmField val featureUsageRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 87))
    @JvmField val featureUsage: Provider<Any> = featureUsageRepositoryProvider
    @JvmField val scopedContextServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 88))
    @JvmField val dalnoraStateMonitorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 89))
    @JvmField val appDirectorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 90))
    @JvmField val systemCheckManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 91))
    @JvmField val ralriNexController: Provider<Any> = systemCheckManagerProvider
    @JvmField val ralriNexProvider: Provider<Any> = systemCheckManagerProvider
    @JvmField val systemCheckNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 92))
    @JvmField val checkSchedulerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 93))
    @JvmField val checkPreferencesProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 94))
    @JvmField val connectivityCheckProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 95))
    @JvmField val permissionNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 97))
    @JvmField val updateNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 98))
    @JvmField val preferenceFlagsProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 99))
    @JvmField val appStateReporterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 100))
    @JvmField val batterySaverCheckerProvider: Provider<Any> = appStateReporterProvider
    @JvmField val reportNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 101))
    @JvmField val batterySaverNotifier: Provider<Any> = reportNotificationPresenterProvider
    @JvmField val frameQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 102))
    @JvmField val faceLogoCacheProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 103))
    @JvmField val faceRingtoneCacheProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 104))
    @JvmField val quickPairManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 105))
    @JvmField val quickPairIgnoreListProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 106))
    @JvmField val quickPairIgnoreList: Provider<Any> = quickPairIgnoreListProvider
    @JvmField val quickPairNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 107))
    @JvmField val dalnoraPreferencesProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 108))
    @JvmField val ringPreferencesProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 109))
    @JvmField val analyticsManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 110))
    @JvmField val attachmentRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 111))
    @JvmField val eventMonitorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 112))
    @JvmField val dalnoraAppShortcutsManagerProvider: Provider<Any> = eventMonitorProvider
    @JvmField val setupManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 113))
    @JvmField val appWidgetManagerProvider: Provider<Any> = setupManagerProvider
    @JvmField val appWidgetManager: Provider<Any> = setupManagerProvider
    @JvmField val dalnoraAppWidgetManagerProvider: Provider<Any> = setupManagerProvider
    @JvmField val faceLogoRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 114))
    @JvmField val setupPreferencesProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 115))
    @JvmField val dalnoraEventListenerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 116))
    @JvmField val bleStateObserverProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 117))
    @JvmField val outOfRangeMonitorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 118))
    @JvmField val outOfRangeControlProvider: Provider<Any> = outOfRangeMonitorProvider
    @JvmField val outOfRangeUseCaseFactoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 119))
    @JvmField val scannerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 120))
    @JvmField val movementSensorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 121))
    @JvmField val notificationCoordinatorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 122))
    @JvmField val ringEventProcessorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 123))
    @JvmField val ringDeviceEventReceiverProvider: Provider<Any> = ringEventProcessorProvider
    @JvmField val remoteRingProcessorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 124))
    @JvmField val remoteRingDalnoraEventReceiverProvider: Provider<Any> = remoteRingProcessorProvider
    @JvmField val shareEventProcessorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 125))
    @JvmField val shareEventReceiverProvider: Provider<Any> = shareEventProcessorProvider
    @JvmField val shareEventInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 126))
    @JvmField val shareNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 127))
    @JvmField val generalNotificationPresenterProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 128))
    @JvmField val inRangeEventProcessorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 129))
    @JvmField val dalnoraInRangeEventReceiverProvider: Provider<Any> = inRangeEventProcessorProvider
    @JvmField val dalnoraInRangeHandlerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 130))
    @JvmField val inRangeSoundPlayerHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 131))
    @JvmField val foundEventProcessorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 132))
    @JvmField val dalnoraFoundEventsReceiverProvider: Provider<Any> = foundEventProcessorProvider
    @JvmField val dalnoraFoundHandlerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 133))
    @JvmField val ringtoneSyncLauncherProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 134))
    @JvmField val faceRingtoneQueryInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 135))
    @JvmField val permissionStateTrackerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 136))
    @JvmField val notificationDispatcherProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 137))
    @JvmField val messageAggregatorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 138))
    @JvmField val deviceNetworkRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 140))
    @JvmField val eventLoggerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 141))
    @JvmField val userCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 142))
    @JvmField val userCommands: Provider<Any> = userCommandsInteractorProvider
    @JvmField val addressServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 143))
    @JvmField val reverseGeocodeData: Provider<Any> = addressServiceProvider
    @JvmField val placeRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 144))
    @JvmField val genericMessageCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 145))
    @JvmField val shareCommandsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 147))
    @JvmField val dalnoraNetworkRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 148))
    @JvmField val screenLoggerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 149))
    @JvmField val shareInvitationRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 150))
    @JvmField val shareLinkRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 151))
    @JvmField val deviceSyncRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 152))
    @JvmField val directorEventBridgeProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 153))
    @JvmField val eventBusListenerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 154))
    @JvmField val placeSearchInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 155))
    @JvmField val placeQuery: Provider<Any> = placeSearchInteractorProvider
    @JvmField val placesClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 156))
    @JvmField val dalnoraEventCollectorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 157))
    @JvmField val dalnoraEvent: Provider<Any> = dalnoraEventCollectorProvider
    @JvmField val dalnoraEventsProvider: Provider<Any> = dalnoraEventCollectorProvider
    @JvmField val backgroundMonitorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 158))

    /** The DeviceManager (the director), under the names the builders, the application and the view models read. */
    @JvmField val directorImplProvider: Provider<DeviceManager> =
        DoubleCheck.provider(SwitchingProvider(this, 16)) as Provider<DeviceManager>

    @JvmField val directorProvider: Provider<DeviceManager> = directorImplProvider

    @JvmField val director: Provider<DeviceManager> = directorImplProvider

    @JvmField val dalnoraQueryInteractorProvider: Provider<DalnoraScanListener> =
        DoubleCheck.provider(SwitchingProvider(this, 15)) as Provider<DalnoraScanListener>

    @JvmField val bleDalnoraQueryInterfaceProvider: Provider<DalnoraScanListener> = dalnoraQueryInteractorProvider

    @JvmField val dalnoraQuery: Provider<DalnoraScanListener> = dalnoraQueryInteractorProvider

    @JvmField val networkSyncEventsReporterProvider: Provider<NetworkSyncEventsReporter> =
        DoubleCheck.provider(SwitchingProvider(this, 20)) as Provider<NetworkSyncEventsReporter>

    // The names the view-model providers read for bindings declared above.

    /** The application context module, read as the holder of the application context. */
    @JvmField val holder: ApplicationContextModule = applicationContextModule

    @JvmField val appScope: Provider<CoroutineScope> = scopeIOProvider

    @JvmField val firebaseAnalytics: Provider<FirebaseAnalytics> = firebaseAnalyticsProvider

    @JvmField val keyValueRepository: Provider<KeyValueRepository> = keyValueRepositoryProvider

    @JvmField val checkSettingsStoreProvider: Provider<KeyValueRepository> = keyValueRepositoryProvider

    @JvmField internal val appMessageNotificationPresenterProvider: Provider<AppMessageNotification> = appMessageNotification

    // The modules behind the unscoped bindings below. Their bindings stand in this component's own
    // methods, so each module name is this component; SwitchingProvider reads them before a build.
    @JvmField val featureModule: AppComponent = this

    @JvmField val locationModule: AppComponent = this

    @JvmField val storageModule: AppComponent = this

    @JvmField val scopeModule: AppComponent = this

    @JvmField val bondModule: AppComponent = this

    // Unscoped bindings: every call builds a new object from the providers above, as Dagger does
    // for a binding without a scope.

    /** The remote configuration over Firebase Remote Config (id 68; the schedulers' and reporters' settings). */
    fun appInfoSource(): ReviewPromptConfig = remoteConfigSourceProvider.get() as ReviewPromptConfig

    /** The signed-in account's state, read from the session repository (id 3). */
    fun dalnoraRemoteSource(): DalnoraRemoteSource =
        DalnoraRemoteSource((sessionStoreRepositoryProvider.get() as SessionStoreRepository).accountState)

    /** Whether a valid session exists, over the session repository's account state (id 3). */
    fun isSessionValid(): IsSessionValid =
        IsSessionValid((sessionStoreRepositoryProvider.get() as SessionStoreRepository).accountState)

    /** The same as createBackgroundLocationRepository's callers read: the session check. */
    fun createBackgroundLocationRepository(): IsSessionValid = isSessionValid()

    /**
     * The session store: the session repository of id 3 (current session, auth token, device id),
     * under the names the view models and the application read.
     */
    fun createSessionStoreInteractor(): SessionStoreRepository = sessionStoreRepositoryProvider.get() as SessionStoreRepository

    fun sessionStore(): SessionStoreRepository = createSessionStoreInteractor()

    /** The auth token's store: the session repository of id 3, which holds the current token. */
    @JvmField val tokenStoreProvider: Provider<Any> = sessionStoreRepositoryProvider

    /** A scanner over the BLE scanner of id 120, built as id 119 builds its own. */
    fun scanStateChecker(): DalnoraScanner = scanStateCheckerProvider.get()

    /** The one platform scanner every listener shares (its handler on the main looper), built once. */
    @JvmField val scanStateCheckerProvider: Provider<DalnoraScanner> = singleton { DalnoraScanner(context) }

    /** An adapter over the Dalnora commands interactor (id 34), as id 119 builds its two. */
    fun createDalnoraCommandsAdapter(): DalnoraUpdater = DalnoraUpdater(dalnoraCommandsInteractorProvider.get() as DalnoraBleController)

    /** The Dalnora HTTP API on the work dispatcher, built as ids 135 and 147 build theirs. */
    fun dalnoraNetworkApi(): DeviceAlertPair =
        DeviceAlertPair(AppDispatchers.workDispatcher(), httpClientProviderProvider.get() as HttpClientHolder)

    /**
     * The signed-in user's holder over the session store (id 3): every receiver in
     * SwitchingProvider types it TypedHolder and reads the session through it (getDeviceId, the
     * current user id). Unscoped, so each call builds a new holder.
     */
    fun dalnoraRepository(): TypedHolder = TypedHolder(sessionStoreRepositoryProvider.get(), 0)

    /**
     * Request factories over the Dalnora query interactor (id 15). The view models and the
     * presenters read it under these names.
     */
    fun createLocationCache(): TrackerRequestFactory = TrackerRequestFactory(dalnoraQueryInteractorProvider.get())

    fun lifecycleHost(): TrackerRequestFactory = createLocationCache()

    /** A delegate over the BLE manager of the DeviceManager (id 16), as id 34 builds its own. */
    fun createDalnoraQuery(): TaggedDelegate = TaggedDelegate(directorImplProvider.get().bleManager)

    /** The permission store over the key-value data source, as id 47 builds its own. */
    fun permissionStore(): PermissionStore = PermissionStore(keyValueLocalDataSourceProvider.get())

    fun analyticsReporter(): AnalyticsEventTracker = AnalyticsEventTracker(firebaseAnalyticsProvider.get())

    fun createFirebaseEventLogger(): AppEventLogger = AppEventLogger(firebaseAnalyticsProvider.get())

    /** The ring source over the tracker commands (id 34), as SwitchingProvider id 113 builds the widget's. */
    fun createDalnoraCommandsQueryInteractor(): ChipoloRemoteSource =
        ChipoloRemoteSource(dalnoraCommands.get() as DalnoraBleController)

    /** The stop-ringing adapter over the tracker commands (fetchDalnoraState), as id 113 builds the widget's. */
    fun createFeatureFlagsInteractor(): AnalyticsAdapter = AnalyticsAdapter(dalnoraCommands.get())

    /** Sets the fields of BaseActivity that every screen on it is injected with, as Hilt sets inherited fields. */
    fun injectBaseActivity(activity: app.transition.BaseActivity) {
        activity.screenViewLogger = appDirectorProvider.get() as app.director.AppDirector
        activity.userPreferences = ralriNexController.get() as app.ralrinex.RalriNexController
        activity.eventBus = eventBusProvider.get() as org.greenrobot.eventbus.EventBus
        activity.isSessionValid = isSessionValid()
        activity.multiWindowModeEventsLogger = AppEventLogger(firebaseAnalyticsProvider.get())
    }

    /** Sets the settings screens' injected fields: BaseActivity's and their screen-view tracker. */
    fun injectAccountSettingsActivity(activity: net.dalnora.app.ui.settings.account.AccountSettingsActivity) {
        injectBaseActivity(activity)
        activity.screenViewTracker = screenViewTracker()
    }

    fun injectAppearanceSettingsActivity(activity: net.dalnora.app.ui.settings.appearance.AppearanceSettingsActivity) {
        injectBaseActivity(activity)
        activity.screenViewTracker = screenViewTracker()
    }

    fun injectPrivacySettingsActivity(activity: net.dalnora.app.ui.settings.privacy.PrivacySettingsActivity) {
        injectBaseActivity(activity)
        activity.screenViewTracker = screenViewTracker()
    }

    fun injectItemSettingsActivity(activity: net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity) {
        injectBaseActivity(activity)
        activity.screenViewTracker = screenViewTracker()
    }

    /** Sets the launcher's injected fields: BaseActivity's and its own. */
    fun injectMainActivity(activity: net.dalnora.app.ui.main.MainActivity) {
        injectBaseActivity(activity)
        activity.widgetEventsLogger = AppEventLogger(firebaseAnalyticsProvider.get())
    }

    /** Sets the onboarding screen's injected fields: TransitionActivity's and its own. */
    fun injectOnboardingActivity(activity: net.dalnora.app.ui.onboarding.OnboardingActivity) {
        activity.screenViewLogger = screenViewLogger()
        activity.getPrivacySettings = privacy.GetPrivacySettings()
        activity.getChipolos = chipolos.GetChipolos()
        activity.isSessionValid = isSessionValid()
        activity.getDalnoraColor = chipolocolor.GetDalnoraColor()
        activity.areAnyBondedChipolosOnSystem = system.AreAnyBondedChipolosOnSystem()
        activity.onboardingConnectivityNavigationHelper = connectivity.OnboardingConnectivityNavigationHelper()
        activity.onboardingEventsLogger = eventloggers.OnboardingEventsLogger()
        activity.southKoreanConsentHelper = consent.SouthKoreanConsentHelper()
    }

    /** Sets the saved places list's injected fields: BaseActivity's and its screen-view tracker. */
    fun injectSavedLocationListActivity(activity: net.dalnora.app.ui.savedlocations.SavedLocationListActivity) {
        injectBaseActivity(activity)
        activity.screenViewTracker = screenViewTracker()
    }

    /** Sets the saved place detail's injected fields: BaseActivity's and its screen-view tracker. */
    fun injectSavedLocationDetailActivity(activity: net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity) {
        injectBaseActivity(activity)
        activity.screenViewTracker = screenViewTracker()
    }

    /** Sets the sharing screen's injected field: TransitionActivity's screen-view logger. */
    internal fun injectSharingActivity(activity: net.dalnora.app.ui.share.SharingActivity) {
        activity.screenViewLogger = screenViewLogger()
    }

    /** Sets the chooser activity's injected fields (it casts its component to this class). */
    fun injectDalnoraAppWidgetChooserActivity(activity: DalnoraAppWidgetChooserActivity) {
        activity.widgetEventsLogger = AppEventLogger(firebaseAnalyticsProvider.get())
        activity.firebaseAnalytics = firebaseAnalyticsProvider.get()
    }

    /** Sets the battery tutorial's injected fields: BaseActivity's and its event logger (over the analytics instance). */
    internal fun injectBatteryTutorialActivity(activity: net.dalnora.app.ui.battery.BatteryTutorialActivity) {
        injectBaseActivity(activity)
        activity.dalnoraEventsLogger = app.holder.ObjectHolder(firebaseAnalyticsProvider.get())
    }

    /** Sets the EvroTra settings screen's injected fields: BaseActivity's and its event logger. */
    internal fun injectEvroTraSettingsActivity(activity: net.dalnora.app.ui.evrotra.EvroTraSettingsActivity) {
        injectBaseActivity(activity)
        activity.cydaVexEventsLogger = AppEventLogger(firebaseAnalyticsProvider.get())
    }

    /** Sets the firmware update screen's injected field: TransitionFragmentActivity's screen-view logger. */
    fun injectFirmwareUpdateActivity(activity: net.dalnora.app.ui.firmwareupdate.FirmwareUpdateActivity) {
        activity.screenViewLogger = screenViewLogger()
    }

    /** Hilt's fragment getContext() fix flag: no module turns it off (an empty set). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** A new screen-view tracker (destination-change logger) over the analytics instance for each injected screen. */
    fun screenViewLogger(): ScreenViewTracker = ScreenViewTracker(firebaseAnalyticsProvider.get())

    /**
     * The settings store the customize and add screens are given: ClientCallbacks over the
     * key-value data source (its PreferencesStore form, kind 4). No member of it is read yet.
     */
    fun createClientCallbacks(): ClientCallbacks = ClientCallbacks(keyValueLocalDataSourceProvider.get(), 4)

    /**
     * Sets the add screen's injected fields (it casts its component to this class), each built as
     * the view models' builders build theirs: the guide logger as entry 42, the guide eligibility as
     * entry 26, the platform (id 62), the shortcuts controller (id 112) and the event bus (id 17).
     */
    fun injectAddDalnoraActivity(activity: AddDalnoraActivity) {
        activity.screenViewLogger = screenViewLogger()
        activity.beginnersGuideEventsLogger = GuideAnalytics(firebaseAnalyticsProvider.get(), 0)
        activity.shortcutsEventsLogger = createFirebaseAnalyticsEventLogger()
        activity.beginnersGuideNavigationHelper = BeginnersGuideFeatureEligibility(
            context,
            createLocationCache(),
            featureUsage.get() as KeyValueStoreHolder,
        )
        activity.permissionRepository = permissionTrackerProvider.get()
        activity.dalnoraPlatform = platformStarter.get() as PlatformStarter
        activity.isSessionValid = isSessionValid()
        activity.eventBus = eventBusProvider.get() as EventBus
        activity.getFaceUseCase = createClientCallbacks()
        activity.getChipolosUseCase = createLocationCache()
        activity.shortcutsManager = eventMonitorProvider.get() as ShortcutController
    }

    /** Sets the out-of-range notification receivers' injected fields (they are @AndroidEntryPoint receivers). */
    fun injectOutOfRangeNotificationDeletedReceiver(receiver: net.dalnora.app.outofrange.notification.OutOfRangeNotificationDeletedReceiver) {
        receiver.logger = createFirebaseAnalyticsEventLogger()
    }

    fun injectOutOfRangeNotificationResponseReceiver(receiver: net.dalnora.app.outofrange.notification.OutOfRangeNotificationResponseReceiver) {
        receiver.perDalnoraNotificationPresenter = perDalnoraNotificationPresenterProvider.get() as app.notification.BatteryMessageNotifier
        receiver.logger = tracking.OutOfRangeResponseAnalytics(firebaseAnalyticsProvider.get())
    }

    /** Sets the "remind me later" receiver's fields; its handler gets the message data sources the message center is given (entry 39). */
    fun injectNotificationActionMessageSetReminderReceiver(receiver: net.dalnora.app.notifications.messagereminder.NotificationActionMessageSetReminderReceiver) {
        receiver.messageReminderScheduler = reminder.MessageReminderScheduler()
        receiver.appScope = appScopeProvider.get()
        receiver.manualReminderHandler = reminder.ManualReminderHandler(context, coroutine.support.ServiceContainer(
            appScope.get() as pn.y_2,
            appUpdateMessageCommands.get() as app.message.update.AppUpdateMessageCommandsInteractor,
            appUpdateMessageQuery.get() as app.mapping2.AppUpdateMessageQueryInteractor,
            appMessageCommands.get() as app.message.update.UnusableMessageUpdater,
            appMessageQuery.get() as app.mapping2.AppMessageQueryInteractor,
            emptyBatteryMessageCommands.get() as app.message.update.EmptyBatteryUpdater,
            emptyBatteryMessageQuery.get() as app.mapping2.EmptyBatteryMessageQueryInteractor,
            lowBatteryMessageCommands.get() as app.message.update.MigrationContext,
            lowBatteryMessageQuery.get() as app.mapping2.LowBatteryMessageQueryInteractor,
            dalnoraCommands.get() as app.ralbemex.DalnoraBleController,
            createSessionStoreInteractor(),
            thankYouMessageCommands.get() as app.message.update.UpgradeStarter,
            thankYouMessageQuery.get() as app.mapping2.ThankYouMessageQueryInteractor,
            upgradeOldDalnoraMessageCommands.get() as app.message.update.UpgradeMigrator,
            upgradeOldDalnoraMessageQuery.get() as app.mapping2.UpgradeOldDalnoraMessageQueryInteractor,
            firmwareUpdateMessageQuery.get() as app.mapping2.FirmwareUpdateMessageQueryInteractor,
            firmwareUpdateMessageCommands.get() as app.message.update.LowBatteryMigrator,
            dalnoraUnusableMessageQuery.get() as app.mapping2.DalnoraUnusableMessageQueryInteractor,
            dalnoraUnusableMessageCommands.get() as app.message.update.UnusableMessageUpdateScope,
            createDispatchContext()))
    }


    // The view models' interactors (ComponentProvider), each of the class its view model takes,
    // built over the bindings above that do the job its name says. Unscoped: a new one on each call.

    /** The signed-in user's auth: the session store (id 3) and the user commands (id 142). */
    fun createUserAuthInteractor(): TaggedHolder =
        TaggedHolder(0, sessionStoreRepositoryProvider.get(), userCommandsInteractorProvider.get(), null, false)

    /** The Dalnora location cache: the request factory over the Dalnora query interactor (id 15). */
    fun createDalnoraLocationCache(): TrackerRequestFactory = createLocationCache()

    /** The director's commands: the saved-location commands over the HTTP client (id 21) and the saved-location store. */
    fun createDirectorCommandsInteractor(): n50.DirectorCommandsInteractor = n50.DirectorCommandsInteractor(
        httpClientProviderProvider.get() as app.network3.HttpClientHolder, createAddressRealmDataSource(), appScopeProvider.get(), AppDispatchers.workDispatcher())

    /** The Dalnora queries (id 15) for the signed-in session (id 3). */
    fun createDalnoraQueryInteractor(): CrashReportManager =
        CrashReportManager(sessionStoreRepositoryProvider.get(), dalnoraQueryInteractorProvider.get(), null, null, null, null, null, 0)

    /** The Dalnora commands (id 34) for the signed-in session (id 3). */
    fun createDalnoraCommandsInteractor(): CrashReportManager =
        CrashReportManager(sessionStoreRepositoryProvider.get(), dalnoraCommandsInteractorProvider.get(), null, null, null, null, null, 0)

    /** A crash report manager with empty key maps (CrashReportManager's kind constructor). */
    fun createCrashReportManager(): CrashReportManager = CrashReportManager(0)

    /** The Dalnora query interactor (id 15) behind an adapter, as the settings view models take it. */
    fun createDalnoraQueryInteractorProvider(): DalnoraCallbackAdapter = DalnoraCallbackAdapter(dalnoraQueryInteractorProvider.get(), 0)

    /** The shared Dalnoras: the share query interactor (id 27) behind an adapter. */
    fun createDalnoraSharedInteractor(): DalnoraCallbackAdapter = DalnoraCallbackAdapter(shareQueryInteractorProvider.get(), 0)

    /** The device queries: the DeviceQueryInteractor of id 50. */
    fun createDeviceQueryInteractor(): DeviceListStore = deviceQueryInteractorProvider.get() as DeviceListStore

    /** Queries and commands on the Dalnoras (ids 15 and 34) for the detail and share screens. */
    fun createDalnoraQueryCommands(): DalnoraQueryCommands =
        DalnoraQueryCommands(0, dalnoraQueryInteractorProvider.get(), dalnoraCommandsInteractorProvider.get(), false)

    /** The Dalnora security checks over the Dalnora queries and commands (ids 15 and 34). */
    fun createDalnoraSecurityInteractor(): DispatchHandler =
        DispatchHandler(0, dalnoraQueryInteractorProvider.get(), dalnoraCommandsInteractorProvider.get(), false)

    /** The firmware dispatcher over the Dalnora commands (id 34). */
    fun createFirmwareDispatcher(): FirmwareDispatcher = FirmwareDispatcher(dalnoraCommandsInteractorProvider.get(), 0)

    /** The context the interactors' work runs in: the work dispatcher. */
    fun createDispatchContext(): Dispatcher = Dispatcher(AppDispatchers.workDispatcher(), 0)

    /** The Dalnoras with their icons, as the widget manager (id 113) lists them. */
    fun createDalnoraDeviceInteractor(): Flow<List<DalnoraInfoWithIcon>> = (appWidgetManager.get() as DalnoraAppWidgetManager).dalnoras

    /** The remote-ring connection of one Dalnora: a new connection manager, starting disconnected. */
    fun createRemoteRingConfigInteractor(): LifecycleHost = LifecycleHost()

    /** The message centre's connection host: a new connection manager, starting disconnected. */
    fun createMessageHost(): LifecycleHost = LifecycleHost()

    /**
     * The out-of-range switch (SuspendActionLambda kind 1 reads it): the application context, the event
     * recorder, the Dalnora commands (id 34) and the Dalnoras' remote states.
     */
    fun createOutOfRangeStopper(): j1_2 =
        j1_2(context, null, compositeHolder(), dalnoraCommands.get() as DalnoraBleController, deviceInfoSource(), 0)

    /** The remote configuration (id 68) behind an adapter. */
    fun createRemoteConfigQueryInteractor(): DalnoraCallbackAdapter =
        DalnoraCallbackAdapter(appInfoSource(), 0)


    /** The device network API on the work dispatcher, as ids 65, 140, 142 and 152 build theirs. */
    private fun deviceNetworkApi(): DeviceLocationPair =
        DeviceLocationPair(AppDispatchers.workDispatcher(), httpClientProviderProvider.get() as HttpClientHolder)

    // The command and query interactors the view models' entries read, built once each as the user
    // commands interactor (id 142) and the user query interactor (id 52) are.

    @JvmField val privacySettingsCommands: Provider<PrivacySettingsCommandsInteractor> = singleton {
        PrivacySettingsCommandsInteractor(directorImplProvider.get(), deviceNetworkApi(), appScopeProvider.get(), AppDispatchers.workDispatcher())
    }

    @JvmField val authenticationCommands: Provider<AuthenticationCommandsInteractor> = singleton {
        AuthenticationCommandsInteractor(directorImplProvider.get(), deviceNetworkApi(), appScopeProvider.get(), AppDispatchers.workDispatcher())
    }

    @JvmField val shareCodeCommands: Provider<ShareCodeCommandsInteractor> = singleton {
        ShareCodeCommandsInteractor(directorImplProvider.get(), deviceNetworkApi(), appScopeProvider.get(), AppDispatchers.workDispatcher())
    }

    @JvmField val shareCodeQuery: Provider<ShareCodeQueryInteractor> = singleton {
        ShareCodeQueryInteractor(directorImplProvider.get(), deviceNetworkApi())
    }

    @JvmField val ringtoneCommands: Provider<RingtoneCommandsInteractor> = singleton {
        RingtoneCommandsInteractor(directorImplProvider.get(), deviceNetworkApi(), appScopeProvider.get(), AppDispatchers.workDispatcher())
    }

    @JvmField val ringtoneEvent: Provider<RingtoneEventInteractor> = singleton {
        RingtoneEventInteractor(directorImplProvider.get(), eventBusProvider.get() as EventBus)
    }

    @JvmField val firmwareQueryProvider: Provider<FirmwareQueryInteractor> = singleton {
        FirmwareQueryInteractor(directorImplProvider.get())
    }

    /** The privacy settings commands (above), as the privacy and home view models take them. */
    fun createPrivacyCommandsInteractor(): PrivacySettingsCommandsInteractor = privacySettingsCommands.get()

    /** The face logos: the face logo repository (id 114). */
    fun createFaceLogoInteractor(): FaceLogoRepository = faceLogoRepositoryProvider.get() as FaceLogoRepository

    /** Where a Dalnora's location is read: the request factory and the face logos. */
    fun createPlatformDetails(): TrackerLocationSource = TrackerLocationSource(createLocationCache(), createFaceLogoInteractor())

    /** Every stored in-app message, over the message data sources below. */
    fun createMessageQueryInteractor(): MessageQueryInteractor =
        MessageQueryInteractor(
            listOf(
                appMessageDataSource(),
                appUpdateMessageDataSource(),
                dalnoraUnusableMessageDataSource(),
                firmwareUpdateMessageDataSource(),
                emptyBatteryMessageDataSource(),
                lowBatteryMessageDataSource(),
                thankYouMessageDataSource(),
                upgradeOldDalnoraMessageDataSource(),
            ),
            dalnoraQueryInteractorProvider.get(),
        )

    /**
     * The support model host, set up as ComponentProvider entry 67 sets up its own: the context, a
     * task holder over the director (id 16) and the saved locations, session options kind 1, the
     * Realm factory and the processing dispatcher.
     */
    fun createModelHost(): ModelHost {
        val modelHost = ModelHost()
        modelHost.context = context
        modelHost.taskHolder = TaskHolder(16, directorImplProvider.get(), createAddressRealmDataSource(), false)
        modelHost.sessionOptions = SessionOptions(1)
        modelHost.realmFactory = realmFactoryProvider.get()
        modelHost.processingDispatcher = ProcessingDispatcherHolder.processingDispatcher
        return modelHost
    }


    /**
     * Run before the developer settings screen's view model is built. The screen reads the remote
     * config itself (ComponentProvider entry 22), so there is nothing to set up beforehand.
     */
    fun prepareDeveloperSettings() {
    }


    /** The Play Services availability checker the sign-in view models query. */
    fun createPlayServicesQuery(): Any = com.google.android.gms.common.GoogleApiAvailability.getInstance()


    /** The session's location permission, as the assistant screen checks it: background location. */
    fun createSessionLocationInteractor(): PermissionSource = BackgroundLocationPermissionSource(context)


    /** Watches the system's newly bonded Dalnoras; one instance, as it registers its receiver once. */
    @JvmField val newBondedDalnoraOnSystemMonitorProvider: Provider<NewBondedChipoloOnSystemMonitor> = singleton {
        NewBondedChipoloOnSystemMonitor(context, appScopeProvider.get(), dalnoraBondMonitorProvider.get() as BondStateTracker)
    }

    /** The director's listener the application registers; a new one on each get(). */
    @JvmField val directorListenerProvider: Provider<DirectorListener> = Provider { DirectorListener() }

    /** The Dalnora store of the detail screen: the Dalnora commands interactor (id 34). */
    fun getDeviceRepository(): ChipoloStore = dalnoraCommands.get() as DalnoraBleController

    /** The detail screen's map helper: the address service (id 143). */
    fun getMapHelper(): AddressService = addressServiceProvider.get() as AddressService


    /** The message notifications' connection host (SwitchingProvider id 137), as the message centre's. */
    fun messageLifecycleHost(): LifecycleHost = createMessageHost()

    /** The firmware-update message maintainer's dispatcher (id 73): the firmware dispatcher. */
    fun firmwareWrapper(): FirmwareDispatcher = createFirmwareDispatcher()

    fun backgroundServiceStarter(): LocationRepository = LocationRepository(context)

    // The bindings MainApplication reads at start.

    /** The analytics event logger (id 141) the start task is given. */
    fun eventLogger(): EventLogger = eventLoggerProvider.get() as EventLogger

    /** The remote configuration the start task updates (appInfoSource). */
    fun configRepository(): ReviewPromptConfig = appInfoSource()

    /** The phone's interactive state (screen on/off), built once; registers its receiver when built. */
    @JvmField val deviceInteractiveStateChangeReceiverProvider: Provider<DeviceInteractiveStateChangeReceiver> =
        singleton { DeviceInteractiveStateChangeReceiver(context) }

    /** The failed background scans that MainApplication reports on Xiaomi phones (SuspendTask kind 6). */
    @JvmField val xiaomiScanFailedReporterProvider: Provider<XiaomiScanFailedReporter> =
        singleton { XiaomiScanFailedReporter() }

    /**
     * The phone's power state reader (id 42, a holder of the application context): the network
     * sync's start event reads doze mode through it (ContinuationAction tag 19) and the lifecycle
     * reporter gets it as its device info.
     */
    @JvmField val deviceInfoProvider: Provider<Any> = powerStateReaderProvider

    // The view models' bindings (ComponentProvider) that earlier lines do not give under their names.

    /** The out-of-range events logger over the analytics instance; a new one for each view model. */
    fun createFirebaseAnalyticsEventLogger(): OutOfRangeAnalytics = OutOfRangeAnalytics(firebaseAnalyticsProvider.get())

    /** The permission-request events loggers; unscoped, a new one on each get(). */
    @JvmField val permissionAnalytics: Provider<PermissionAnalytics> =
        Provider { PermissionAnalytics(firebaseAnalyticsProvider.get()) }

    @JvmField val locationPermissionAnalytics: Provider<LocationPermissionAnalytics> =
        Provider { LocationPermissionAnalytics(firebaseAnalyticsProvider.get()) }

    /** Posts the permission alert notifications, on the application context. */
    @JvmField val permissionAlertHandler: Provider<PermissionAlertHandler> = singleton { PermissionAlertHandler(context) }

    /** The per-Dalnora key-value preferences (id 108), under the name the detail view model's builder reads. */
    @JvmField val keyValueStore: Provider<Any> = dalnoraPreferencesProvider

    /** The conference-mode use case (id 82), read lazily by the view models' builders. */
    @JvmField val lazyProvider: Provider<Any> = getConferenceModeUseCaseProvider

    /** The Places client (id 156), which the view models' holders wrap. */
    fun createPlacesClient(): Any = placesClientProvider.get()

    /** The component's stateless state holder (id 53), which no other binding reads. */
    @JvmField val localStateHolderProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 53))

    fun createAppStateHolder(): Any = localStateHolderProvider.get()

    /** The DeviceManager (id 16): the pairing view model's repository. */
    fun createBluetoothDalnoraManagerUseCases(): DeviceManager = directorImplProvider.get()

    /**
     * A new data source over the stored saved locations (EntityMapper kind 12: SavedLocation <->
     * SavedLocationRecord); the saved-location screens wrap it in a SavedLocationStore.
     */
    fun createAddressRealmDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), SavedLocationRecord::class, EntityMapper(12))

    // The message data sources: each query interactor and its command interactor get a data
    // source over the same record class with the mapper kind that reads that message.

    fun appMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), Message2::class, RealmObjectMapper(6))

    fun appUpdateMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), Toggle::class, ModelMapper(6))

    fun dalnoraUnusableMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), Range2::class, ModelMapper(7))

    fun firmwareUpdateMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), Bounds::class, ModelMapper(8))

    fun emptyBatteryMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), EmptyBatteryMessageRecord::class, EntityMapper(8))

    fun lowBatteryMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), LowBatteryMessageRecord::class, EntityMapper(9))

    /** Thank-you messages are EntityMapper's else kind. */
    fun thankYouMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), ThankYouMessageRecord::class, EntityMapper(1))

    /** The stored Dalnora colors (RealmObjectMapper kind 7: DeviceColor <-> Article). */
    fun dalnoraColorDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), Article::class, RealmObjectMapper(7))

    /** The address cache the geocoder falls back on is the place repository (id 144). */
    @JvmField val addressCacheProvider: Provider<Any> = placeRepositoryProvider

    /** Upgrade-old-Dalnora messages are RealmObjectMapper's else kind. */
    fun upgradeOldDalnoraMessageDataSource(): RealmDataSource<*> =
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), RealmUpgradeMessage::class, RealmObjectMapper(1))

    /**
     * Hilt's activity component manager asks for this to make an activity's retained component,
     * once per retained view model; the activity's component is then made from that.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl(this@AppComponent)
        }

    /**
     * Ends the application's injection. MainApplication.initialize() assigns the application's
     * fields (workerFactory, appRoot) itself before calling this, so nothing is left to set here.
     */
    fun completeInjection() {
    }

    // SwitchingProvider's remaining bindings (wave Q).

    /** The message list MessageNotifier (id 9) follows: every stored message, as the message centre reads them. */
    fun syncHelper(): provider.FlowProvider {
        val messages = createMessageQueryInteractor()
        return object : provider.FlowProvider {
            override fun flow(): Flow<List<app.message.ListEntry>> = messages.observeMessages()
        }
    }

    /** The platform BLE scan client both connection stores of id 16 scan through. */
    fun sharedMapper(): mapping.Store = mapping.BleScanClient(context)

    /**
     * The app's event recorder (DeviceManager, the BLE controller and binder, the ring events, the
     * out-of-range reporter): DispatchHandler.processItem over an EventProcessor that stores each event
     * as an AppEventRecord (EntityMapper kind 6), for the network sync to send. One instance.
     */
    @JvmField val compositeHolderProvider: Provider<DispatchHandler> = singleton {
        val eventRecords = RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(),
            app.database.AppEventRecord::class, EntityMapper(6))
        val processor = object : processing.EventProcessor {
            override val dispatcher: kotlinx.coroutines.CoroutineDispatcher = AppDispatchers.dataDispatcher()

            override suspend fun process(event: events.Event) {
                eventRecords.writeObject(event)
            }
        }
        // No file shows a switch for event recording: the config is always enabled.
        val alwaysEnabled = object : config.ConfigRepository {
            override fun config(): Flow<config.ConfigRepository.Config?> =
                kotlinx.coroutines.flow.flowOf(config.ConfigRepository.Config(true))
        }
        DispatchHandler(0, processor, alwaysEnabled, false)
    }

    fun compositeHolder(): DispatchHandler = compositeHolderProvider.get()

    /** Generic messages: ids 25 and 145 share this one data source over the stored messages. */
    private val genericMessageDataSourceProvider: Provider<RealmDataSource<*>> = singleton {
        RealmDataSource(realmFactoryProvider.get(), AppDispatchers.dataDispatcher(), Message2::class, RealmObjectMapper(6))
    }

    fun genericMessageDataSource(): RealmDataSource<*> = genericMessageDataSourceProvider.get()

    /** The Dalnora request factory the settings-driven monitors keep (ids 47, 69, 97, 105, 118, 122, 134). */
    fun userSettings(): TrackerRequestFactory = createLocationCache()

    /** The same request factory, as the ring and out-of-range bindings name it (ids 75, 119, 123). */
    fun appSettings(): TrackerRequestFactory = createLocationCache()

    /** The keep-alive service helper the device state warnings keep (id 47). */
    fun serviceHelper(): KeepAliveStarter = keepAliveStarterProvider.get()

    /**
     * The two runners AppDirector's uiScope holds (TraitsWatchTask kind 1 runs both while a user is
     * signed in; logout cancels that job). No file shows further work for them: each keeps the
     * signed-in job open until it is cancelled.
     */
    fun taskRunner(): suspend () -> Unit = { kotlinx.coroutines.awaitCancellation() }

    fun backgroundTaskRunner(): suspend () -> Unit = { kotlinx.coroutines.awaitCancellation() }

    /**
     * The server side of the Dalnoras' states the remote-ring handler keeps (id 75): a fetch starts a
     * network sync (SyncManager, id 18), which brings every Dalnora's state from the server.
     */
    fun deviceInfoSource(): app.dalnora.remote.DalnoraRemoteSource = object : app.dalnora.remote.DalnoraRemoteSource {
        override suspend fun fetchState(dalnoraId: net.dalnora.domain.dalnora.DalnoraId) {
            (syncManagerProvider.get() as sync.SyncManager).startSync()
        }
    }

    /**
     * Counts the rings each Dalnora plays on the phone (RalriNexController, id 91), in the key-value
     * store under "ring_count_<dalnora id>".
     */
    fun ringEventTracker(): app.actions.RingEventTracker = object : app.actions.RingEventTracker {
        override suspend fun ringPlayed(dalnoraId: net.dalnora.domain.dalnora.DalnoraId) {
            val store = keyValueStorageProvider.get()
            val key = "ring_count_" + dalnoraId.longId
            store.putLong(key, (store.getLong(key) ?: 0L) + 1L)
        }
    }

    /** The analytics events tracker the push session task keeps (id 77). */
    fun eventTracker(): AnalyticsEventTracker = analyticsReporter()

    /** The background service starter the push service task keeps (id 78). */
    fun serviceStarter(): LocationRepository = backgroundServiceStarter()

    /** The app environment AppDirector keeps (id 90): the application context and the app scope. */
    fun environmentHolder(): j1_2 = j1_2(context, appScopeProvider.get())

    /** The Places client (id 156) the quick-pair sources keep (id 105). */
    fun placesComponent(): Any = createPlacesClient()

    /** The user's account holder the analytics flag reporter reads the bonded Dalnora from (id 110). */
    fun analyticsTracker(): TaggedHolder = createUserAuthInteractor()

    /** The Dalnora query adapter the analytics flag reporter keeps (id 110). */
    fun taggedSource(): DalnoraCallbackAdapter = createDalnoraQueryInteractorProvider()

    /**
     * The user's Dalnoras for the app widgets (id 113): the Dalnora query's current list followed by
     * its updates (as MainApplication reads them), each with the generic Dalnora icon, as the item
     * list shows a Dalnora without a face. The current list is read by each collector when it starts.
     */
    fun pairHolder(): Flow<List<DalnoraInfoWithIcon>> {
        val query = dalnoraQueryInteractorProvider.get()
        return kotlinx.coroutines.flow.flow { emit(query.buildScanResults()); emitAll(query.scanResults) }
            .map { dalnoras -> dalnoras.map { DalnoraInfoWithIcon(it, app.api.ApiError(app.api.ApiEvent.DALNORA)) } }
    }

    /** The Dalnora event stream over the director's BLE manager (ids 123, 130, 133). */
    fun eventStream(): source.ChipoloEventSource = source.ChipoloEventSource(directorImplProvider.get().bleManager, featureUsage.get())

    // The bindings MainApplication reads at start that earlier lines do not give under their names;
    // AppInitializer only keeps them (types Any).
    @JvmField val ringDalnoraHandlerProvider: Provider<Any> = ringEventProcessorProvider
    @JvmField val dalnoraStorageWriteFailedEventReporterProvider: Provider<Any> = Provider { compositeHolder() }
    @JvmField val chargingCheckerProvider: Provider<Any> = powerStateReaderProvider
    @JvmField val pushMessageHandlerProvider: Provider<Any> = syncStateHandlerProvider
    @JvmField val dauTimerProvider: Provider<Any> = eventLoggerProvider
    @JvmField val notificationsManagerProvider: Provider<Any> = notificationCoordinatorProvider

    /** The app-state monitor SelfieActivity and MainApplication read: the process lifecycle observer. */
    fun appStateMonitor(): AppLifecycleObserver = appLifecycleProvider.get()

    fun configStore(): ReviewPromptConfig = configRepository()

    /** The component's platform starter (id 62); MainApplication starts it at launch. */
    fun startRepository(): Any = platformStarter.get()

    /** The FCM service's push token manager: the push token registrar (id 158). */
    @JvmField val firebaseTokenManagerProvider: Provider<Any> = backgroundMonitorProvider

    /** The FCM service's push message receiver, on the app scope. */
    @JvmField val pushMessageReceiverProvider: Provider<Any> = singleton<Any> {
        push.PushMessageReceiver(
            appScopeProvider.get(),
            pushMessageQueryInteractorProvider.get() as app.startup.CoroutineScopeHolder,
            systemCheckManagerProvider.get() as app.ralrinex.RalriNexController,
            dalnoraCommandsInteractorProvider.get() as app.ralbemex.DalnoraBleController,
            syncManagerProvider.get() as sync.SyncManager,
        )
    }

    private fun <T : Any> singleton(create: () -> T): Provider<T> =
        DoubleCheck.provider(dagger.internal.Provider { create() })
}
