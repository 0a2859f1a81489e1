/*
 * Builds one object of the dependency graph on demand. Which object is chosen by the integer
 * switchId this provider is given together with the AppComponent it reads from. get() divides the
 * id by 100: a quotient of 0 goes to create() for ids below 100, a quotient of 1 goes to an inner
 * when over ids 100 to 161, and any other id throws AssertionError carrying the id. Each branch
 * first resolves its inputs, through a component provider's get() plus an as cast or through a
 * component method, and then constructs its result. Some branches also launch a coroutine in the
 * app scope before returning. The provider keeps no state beyond component and switchId, so asking
 * for one id can build many others.
 */
package app.component

import app.ringtone.FaceRingtoneCache as RingtoneSynchronizer
import app.coroutines.DalnoraSuspendWork
import app.coroutines.CoroutineLambda
import app.devices.DeviceStateHolder as DeviceCommandsInteractor
import app.devices.DeviceListStore as DeviceQueryInteractor
import app.devices.PushSessionTask
import app.devices.FlowDispatcher as TaggedFlowCollector
import motion.MotionSensor as ContextEventSource
import org.greenrobot.eventbus.EventBus

import androidx.lifecycle.j1_2

import ap.NotificationCoordinator
import app.monitoring.PermissionGrantedMonitor
import app.repository.UserRepository as FaceLogoFetcher
import app.repository.FaceLogoRepository
import app.repository.RepositoryBundle as FaceRingtoneQueryInteractor
import app.repository.DataSourceHolder as FrameQueryInteractor
import app.platform.PlatformStarter as PlatformTokenManager
import app.devicedetail.SuspendActionImpl as FeatureUsageTask
import bz.HttpBackedService
import c50.LocalStateHolder

import com.google.firebase.analytics.FirebaseAnalytics

import app.ralrinex.VibratorProvider as CheckPreferences
import app.ralrinex.RalriNexHelper as CheckScheduler
import app.keyvalue.KeyValueRepository as CheckSettingsStore
import app.ralrinex.RalriNexFlashlightHelper as ConnectivityCheck
import app.ralrinex.ContextHolder as InRangeSoundPlayerHelper
import app.ralrinex.RalriNexController as SystemCheckManager
import app.storage.KeyValueStoreHolder as FeatureUsageRepository
import app.address.cache.LocationResponseCache as PlaceRepository
import app.address.cache.AddressCacheManager as PlaceSource

import app.dalnora.info.AlertState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

import d50.DeviceNetworkRepository
import checks.Checks
import de.PackageInfoReader
import com.google.android.libraries.places.api.Places as PlacesSetup
import e40.FaceLogoCache
import app.message.update.UnusableMessageUpdater as AppMessageCommandsInteractor
import app.message.update.AppUpdateMessageCommandsInteractor
import app.message.update.UnusableMessageUpdateScope as DalnoraUnusableMessageCommandsInteractor
import app.message.update.EmptyBatteryUpdater as EmptyBatteryMessageCommandsInteractor
import app.message.update.LowBatteryMigrator as FirmwareUpdateMessageCommandsInteractor
import app.message.update.MigrationContext as LowBatteryMessageCommandsInteractor
import app.message.update.UpgradeStarter as ThankYouMessageCommandsInteractor
import app.message.update.UpgradeMigrator as UpgradeOldDalnoraMessageCommandsInteractor
import dispatchers.AppDispatchers
import camera.flows.DalnoraFoundHandler
import camera.flows.DalnoraInRangeHandler
import camera.flows.FeatureUsageTracker
import camera.flows.FlowTransformer as FlowWrapper
import app.storage.FileStore as FaceRingtoneCache
import app.callbacks2.PlaceFetcher as PlaceSearchInteractor
import places.request.PlaceLookupClient
import app.mivevik.FoundEventProcessor
import app.mivevik.InRangeEventProcessor
import app.mivevik.RemoteRingProcessor
import app.mivevik.RingEventProcessor
import app.mivevik.ShareEventProcessor
import g30.PushSessionHandler
import g50.PlatformTokenQueryInteractor
import app.shortcuts.ShortcutController as EventMonitor
import app.outofrange.UserExitTimeRepository as StoreBinding
import app.support.TaggedPair as HandlerBinding
import net.dalnora.model.db.datasource.RealmTransactions as RealmStore

import app.model.Attachment
import app.model.Frame
import app.model.PlaceRecord
import database.RealmFactory
import app.model.ContentEntry as SessionRecord
import app.model.DeviceShareRecord as ShareRecord

import h50.GenericMessageCommandsInteractor
import h50.GenericMessageQueryInteractor
import app.mapping.EntityMapper
import app.mapping.ModelMapper
import app.mapping.RealmObjectMapper as RecordConverter
import dagger.internal.DoubleCheck as CachingProvider
import app.inject.ValueProvider
import app.location.flow.PushServiceTask
import textinput.StoreAdapter
import textinput.MultiTypeHolder
import i50.DalnoraNetworkRepository
import com.google.firebase.remoteconfig.RemoteConfigComponent as ServiceRegistrar

import deviceinfo.PushServiceHandler

import app.config3.ConfigHolder as DirectorEventBridge
import app.config3.EventBusListener
import app.config3.RingtoneCatalog as EventQueue
import app.adapter.PreferenceStore
import app.adapter.TaggedDispatcher as TaggedWrapper
import app.hibernation.HibernationCheckScheduler as AppHibernationWarningManager
import app.hibernation.HibernationPrefsStore as AppHibernationWarningRepository
import app.device2.DispatchingCallback as DirectorBinding
import app.sync3.DalnoraSyncer as RemoteRingDalnoraHandler
import app.sync3.EventDispatcher as RemoteRingDeviceHandler
import app.bluetooth.DalnoraScanner as ScanStateChecker
import app.dalnora.connect.ManagerHolder

import l50.SessionStoreRepository
import app.update2.UpdateController as AppUpdateMessageManager
import app.data.connection.ConnectionManager as DeviceStateStore
import app.data.connection.ConnectionRegistry as UserStateStore
import app.startup.CoroutineScopeHolder as PushMessageQueryInteractor
import app.pairing.sync.StateHolder as PairHolder
import app.mapping2.AppMessageQueryInteractor
import app.mapping2.AppUpdateMessageQueryInteractor
import app.mapping2.DalnoraUnusableMessageQueryInteractor
import app.mapping2.EmptyBatteryMessageQueryInteractor
import app.mapping2.FirmwareUpdateMessageQueryInteractor
import app.mapping2.LowBatteryMessageQueryInteractor
import app.mapping2.SavedLocationAdapter as SyncDefaults
import app.mapping2.ThankYouMessageQueryInteractor
import app.mapping2.UpgradeOldDalnoraMessageQueryInteractor
import app.share2.ShareDeleter as ShareCommandsInteractor
import app.share2.ShareInvitationRepository
import app.share2.ShareLinkRepository
import app.share2.ShareListPublisher as ShareQueryInteractor
import app.keepalive.KeepAliveStarter as KeepAliveManager
import n50.UserCommandsInteractor
import n50.UserQueryInteractor
import net.dalnora.model.db.datasource.RealmDataSource
import net.dalnora.model.db.datasource.RealmTransactions as RealmSyncDataSource
import o40.PushTokenRegistrar as BackgroundMonitor
import scoped.ScopedContext as ScopedContextService
import activity.ActivityTransitionManager as PermissionStateTracker
import app.context.ContextHolder as PowerStateReader
import app.reviewprompt.ReviewPromptConfig
import app.devices.sync.DeviceSyncCollector as DalnoraEventDispatcher
import app.devices.sync.LocationUpdateHandler as DalnoraEventHandler
import app.dalnora.events.EventSubscriptionLambda
import app.dalnora.events.ShareEventHandler as ShareEventInteractor
import app.dalnora.pairing.SharedSuspendLambda as MessageSuspendTask

import coroutinelaunch.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import pn.y_2 as TaskScope

import app.analytics2.AnalyticsFlagReporter as AnalyticsManager
import widget.DalnoraAppWidgetManager as SetupManager
import widget.WidgetKeyRepository as SetupPreferences

import app.dalnora.core.DispatchHolder
import app.dalnora.core.MultiPurposeHolder

import notifier.MessageNotifier as AppMessageManager

import app.cache.key.TaggedCallback

import app.dalnora.connection.ConnectionEventHandler as DalnoraEventListener
import app.dalnora.connection.DeviceManager

import r50.WiFiMonitor
import app.dalnora.status.ProductRecord as RingtoneQueryInteractor
import app.analytics3.SettingsAnalytics as AnalyticsLogger
import app.analytics3.OutOfRangeAnalytics as AnalyticsReporter
import app.map.MapPreferencesRepository as RingPreferences
import layout.DispatchHandler as CompositeHolder
import sync.SyncQueueProcessor as NetworkSync
import sync.NetworkSyncEventsReporter
import sync.SyncManager
import s50.BleStateObserver
import sn.FlowOps
import app.analytics4.EventLogger
import app.analytics4.ScreenLogger
import sound.SettingsStore as PreferenceFlags
import app.device.DeviceStateInfo
import location.LocationCache as AddressCache

import app.message.ThankYouMessageHandler

import t30.LocationCache
import app.device4.FirmwareQueryBinding
import com.google.firebase.FirebaseApp as ComponentApp
import app.director.AppDirector as AppInitializer
import app.processing.ProcessingDependencies as MessageAggregator
import app.processing.DeviceBundle as NotificationDispatcher
import app.lifecycle3.AppLifecycleObserver as AppLifecycle

import app.notification.HibernationWarningNotification as AppHibernationWarningNotificationPresenter
import app.notification.AppMessageNotification as AppMessageNotificationPresenter
import app.notification.DeviceStateNotification as DeviceStateNotificationPresenter
import app.notification.GeneralNotificationPresenter
import app.notification.BatteryMessageNotifier as PerDalnoraNotificationPresenter
import app.notification.PermissionNotificationPresenter
import app.notification.QuickPairNotificationPresenter
import app.notification.BatterySaverNotifier as ReportNotificationPresenter
import app.notification.ForegroundServiceNotifier as ServiceNotificationPresenter
import app.notification.ShareNotificationPresenter
import app.notification.StatusNotificationPresenter
import app.notification.RingDeviceNotificationPresenter as SystemCheckNotificationPresenter
import app.notification.NotificationBase as UpdateNotificationPresenter

import v10.MessageMaintainersStarter

import app.core.CacheBinding
import app.core.ValueHolder as QueryBinding

import geocoding.AndroidReverseGeocoder as AddressLookup
import geocoding.GeocodingFallbackProvider as AddressResolver
import geocoding.AddressService
import v40.DeviceSyncRepository
import outofrange.OutOfRangeControl as OutOfRangeMonitor
import outofrange.OutOfRangeCheckFactory as OutOfRangeUseCaseFactory
import app.map.cluster.PermissionStore
import appearance2.AppearanceSettingsRepository as LocalPreferences
import app.dalnora.storage.PreferencesStore as KeyValueLocalDataSource
import app.dalnora.message.DalnoraLocationSaver as DalnoraUnusableMessageMaintainer
import app.dalnora.message.MessageTypeResolver as EmptyBatteryMessageMaintainer
import app.dalnora.message.MessageRetryHandler as FirmwareUpdateMessageMaintainer
import app.dalnora.message.MessageStatusSaver as LowBatteryMessageMaintainer
import app.dalnora.message.MessageCleanupHandler as UpgradeOldDalnoraMessageMaintainer
import w40.AttachmentRepository
import app.dalnora.ui3.DalnoraCallbackAdapter as TaggedSource
import analytics.AnalyticsAdapter as MessageSource
import remote.ChipoloRemoteSource

import app.cyteria.DeviceStateWarningManager

import app.scanner.BleScanner
import app.network3.HttpClientHolder as HttpClientProvider
import app.dalnora.actions.DalnoraUpdater as DalnoraCommandAdapter
import app.ralbemex.DalnoraBleController as DalnoraCommandsInteractor
import app.ralbemex.DalnoraSelfieListener as DalnoraEventCollector
import app.ralbemex.DalnoraScanListener as DalnoraQueryInteractor
import app.ralbemex.DalnoraBleBinder as DalnoraStateMonitor
import app.ralbemex.DalnoraSetStore as QuickPairIgnoreList
import app.context2.ContextHolder as BackgroundLocationChecker
import app.steps.StepCounter as MovementSensor
import app.location.CachedLocationFetch2
import app.location.SharedLocationFetch
import app.location.LocationProvider as LocationSource
import y40.DalnoraColorQueryInteractor
import reporting.OutOfRangeReporter as TaggedReporter
import batterysaver.BatterySaverNotificationController as AppStateReporter
import app.dalnora.detail2.KeyValueRepository as DalnoraPreferences
import z00.RingtoneSyncLauncher
import z40.ConferenceModeRepository
import app.core2.AppDependencies as QuickPairManager
import app.permission3.PermissionRequestTracker as NotificationPreferences
import app.bonding.BondStateTracker as DalnoraBondMonitor
import app.account.DeviceAlertPair as DalnoraNetworkApi
import app.account.DeviceLocationPair as DeviceNetworkApi
import app.account.DeviceSettingsPair as UserNetworkApi

/**
 * Creates the dependency selected by [switchId] from the providers and modules of [component].
 * Ids 0 to 99 are handled by [create], ids 100 to 158 by [get].
 */
class SwitchingProvider(
    @JvmField val component: AppComponent,
    @JvmField val switchId: Int
) : ValueProvider, dagger.internal.Provider<Any> {

    /**
     * get() calls this whenever switchId / 100 is 0. Kotlin's integer division truncates toward
     * zero, so ids -99 to -1 also arrive here and fall to the final else. Each branch resolves
     * everything it needs before calling the constructor, so a failing input stops the branch
     * before any object of its own type exists. The method keeps no instance between calls: two
     * calls with the same id run the branch twice and construct twice, whatever the providers it
     * reads do. The result is typed Any, so every caller must cast it.
     */
    fun create(): Any {
        // The when is used as an expression. The value of the matching branch becomes the return
        // value, and for a block branch that is its last expression. Branches 82 and else produce
        // no value because they throw.
        return when (switchId) {
            // Ids 0, 8, 58, 60, 61, 64, 66 and 67 all build EvroTraSettingsViewModel from
            // this provider and an index. Id 0 passes 0, id 8 passes 1, id 58 passes 2, id 60
            // passes 3, id 61 passes 4, id 64 passes 5, id 66 passes 6 and id 67 passes 7.
            0 -> EvroTraSettingsViewModel(this, 0)
            // The hibernation warning manager takes five inputs in this order: app scope, context,
            // app info source, notification presenter and repository. The presenter is the type id
            // 5 constructs and the repository is the type id 6 constructs. Id 5 itself needs a
            // repository of the type id 6 builds, so resolving this branch reads the repository
            // provider directly and may reach it again through the presenter's branch.
            1 -> {
                // An as cast that receives a value of another type throws ClassCastException on
                // this line, before the branch builds anything. The same rule applies to every
                // provider read in this class. appScopeProvider is read by most branches, and
                // several read it more than once; id 16 reads it four times, and each read is a
                // separate get() call.
                val appScope = component.appScopeProvider.get() as TaskScope
                // The application context is a plain property read with no cast and no provider.
                // Branches that need a Context use it, and id 16 reads it four times for four
                // different objects.
                val context = component.applicationContextModule.context
                val appInfoSource = component.appInfoSource()
                val notificationPresenter = component.appHibernationWarningNotificationPresenterProvider.get()
                        as AppHibernationWarningNotificationPresenter
                val repository = component.appHibernationWarningRepositoryProvider.get()
                        as AppHibernationWarningRepository
                AppHibernationWarningManager(appScope, context, appInfoSource, notificationPresenter, repository)
            }
            // A root job is requested from CoroutineLauncher on every call rather than kept in a
            // field. Scopes from separate calls therefore do not share one job held here. The
            // context joins that job with Dispatchers.Default.
            2 -> CoroutineLauncher.createScope(
                CoroutineLauncher.newSupervisorJob() + Dispatchers.Default
            )
            // Session records pass through three layers: the RealmFactory from
            // realmFactoryProvider (the type id 4 builds), a RealmStore bound to the SessionRecord
            // class, and SessionStoreRepository over that store. RealmStore and
            // RealmSyncDataSource (id 19) are two import aliases of the same RealmTransactions
            // class. Ids 3 and 19 therefore build the same kind of store, for different record
            // classes and mappers, and neither passes a dispatcher. That differs from the
            // RealmDataSource branches 102, 111 and 147.
            3 -> {
                val realmFactory = component.realmFactoryProvider.get() as RealmFactory
                val recordClass = SessionRecord::class
                // Session records are kept through RealmStore with RecordConverter(12). Id 102 uses
                // RecordConverter(8) for Frame, so the mapper argument differs with the record type.
                val mapper = RecordConverter(12)
                // The store is built from its three inputs in the order factory, record class,
                // mapper. The same order is used for RealmSyncDataSource in id 19. RealmDataSource
                // in ids 102, 111 and 147 puts a dispatcher between factory and class.
                val store = RealmStore(realmFactory, recordClass, mapper)
                SessionStoreRepository(store)
            }
            // RealmFactory takes no arguments, so this branch reads nothing from the component and
            // cannot take part in a resolution loop. Ids 3, 16, 19, 102, 111 and 147 reach it
            // through realmFactoryProvider; id 19 reads that provider twice, once for its data
            // source and once for NetworkSync itself.
            4 -> RealmFactory()
            // The presenter needs only the context and a repository of the type id 6 builds. It
            // does not take the manager of id 1, so building it never requires the manager, while
            // the manager requires it.
            5 -> {
                val context = component.applicationContextModule.context
                val repository = component.appHibernationWarningRepositoryProvider.get()
                        as AppHibernationWarningRepository
                AppHibernationWarningNotificationPresenter(context, repository)
            }
            // The repository wraps the key-value data source of id 7. That provider is read by
            // many branches for preference-style stores, among them ids 16, 41, 47, 87, 90, 96,
            // 99, 108, 109, 115, 139 and 146, so changing what id 7 returns affects all of them.
            6 -> {
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                AppHibernationWarningRepository(keyValueLocalDataSource)
            }
            // KeyValueLocalDataSource is built from the application context alone. It depends on
            // no other id, so any branch that reads it can resolve it without first building
            // something else.
            7 -> {
                val module = component.storageModule
                val context = component.applicationContextModule.context
                KeyValueLocalDataSource(context)
            }
            8 -> EvroTraSettingsViewModel(this, 1)
            // AppMessageManager receives the app scope, the context, the sync helper, the c_2
            // value over eight command interactors, the scan state checker and a holder of two
            // presenters. Every interactor is fetched before c_2 is called, so a failure in any of
            // them ends the branch before the manager exists.
            9 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val context = component.applicationContextModule.context
                // syncHelper() is a component method rather than a provider read, so no cast is
                // applied to its result here.
                val syncHelper = component.syncHelper()
                val appMessageCommandsInteractor = component.appMessageCommandsInteractorProvider.get()
                        as AppMessageCommandsInteractor
                val emptyBatteryMessageCommandsInteractor = component.emptyBatteryMessageCommandsInteractorProvider
                        .get() as EmptyBatteryMessageCommandsInteractor
                val lowBatteryMessageCommandsInteractor = component.lowBatteryMessageCommandsInteractorProvider
                        .get() as LowBatteryMessageCommandsInteractor
                val dalnoraCommandsInteractor = component.dalnoraCommandsInteractorProvider.get()
                        as DalnoraCommandsInteractor
                val thankYouMessageCommandsInteractor = component.thankYouMessageCommandsInteractorProvider
                        .get() as ThankYouMessageCommandsInteractor
                val upgradeOldDalnoraMessageCommandsInteractor = component
                        .upgradeOldDalnoraMessageCommandsInteractorProvider.get()
                        as UpgradeOldDalnoraMessageCommandsInteractor
                val firmwareUpdateMessageCommandsInteractor = component
                        .firmwareUpdateMessageCommandsInteractorProvider.get()
                        as FirmwareUpdateMessageCommandsInteractor
                val dalnoraUnusableMessageCommandsInteractor = component
                        .dalnoraUnusableMessageCommandsInteractorProvider.get()
                        as DalnoraUnusableMessageCommandsInteractor
                // The eight command interactors are passed to c_2 in this fixed order: app, empty
                // battery, low battery, Dalnora, thank you, upgrade old Dalnora, firmware update,
                // unusable. Building AppMessageManager therefore builds DalnoraCommandsInteractor,
                // and through it a DeviceManager.
                val messageCommandsInteractors = com.google.android.material.datepicker.c_2(
                    appMessageCommandsInteractor,
                    emptyBatteryMessageCommandsInteractor,
                    lowBatteryMessageCommandsInteractor,
                    dalnoraCommandsInteractor,
                    thankYouMessageCommandsInteractor,
                    upgradeOldDalnoraMessageCommandsInteractor,
                    firmwareUpdateMessageCommandsInteractor,
                    dalnoraUnusableMessageCommandsInteractor
                )
                // This branch takes the checker from component.scanStateChecker(). Id 119 instead
                // constructs its own ScanStateChecker from the context and a BleScanner, and id 16
                // calls the component method inline inside DeviceManager's argument list.
                val scanStateChecker = component.scanStateChecker()
                val appMessageNotificationPresenter = component.appMessageNotificationPresenterProvider.get()
                        as AppMessageNotificationPresenter
                val perDalnoraNotificationPresenter = component.perDalnoraNotificationPresenterProvider.get()
                        as PerDalnoraNotificationPresenter
                // The holder is built from two presenters, app message first and per-Dalnora
                // second. Id 137 passes the same two presenter types, in the same order, straight
                // to NotificationDispatcher. Id 54 calls MultiPurposeHolder with three arguments
                // that start with 27.
                val notificationPresenters = MultiPurposeHolder(
                    appMessageNotificationPresenter,
                    perDalnoraNotificationPresenter
                )
                // The arguments follow the order in which they were resolved above. The command
                // interactors are fourth and the presenter holder is sixth.
                AppMessageManager(
                    appScope,
                    context,
                    syncHelper,
                    messageCommandsInteractors,
                    scanStateChecker,
                    notificationPresenters
                )
            }
            // Query interactors and command interactors read the same data source method in pairs.
            // The pairs are app message 10/31, empty battery 12/32, low battery 13/33, thank you
            // 14/35, upgrade old Dalnora 28/36, firmware update 29/37, unusable 30/38, app update
            // 11/55 and generic message 25/145.
            10 -> AppMessageQueryInteractor(component.appMessageDataSource())
            11 -> AppUpdateMessageQueryInteractor(component.appUpdateMessageDataSource())
            12 -> EmptyBatteryMessageQueryInteractor(component.emptyBatteryMessageDataSource())
            13 -> LowBatteryMessageQueryInteractor(component.lowBatteryMessageDataSource())
            14 -> ThankYouMessageQueryInteractor(component.thankYouMessageDataSource())
            // DalnoraQueryInteractor, ShareQueryInteractor (id 27) and DeviceQueryInteractor (id
            // 50) are each built from the same pair: the DeviceManager type that id 16 constructs
            // and the EventBus of id 17. Resolving any of the three therefore goes through
            // directorImplProvider, which is typed as DeviceManager.
            15 -> {
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                val eventBus = component.eventBusProvider.get() as EventBus
                DalnoraQueryInteractor(directorImpl, eventBus)
            }
            // DeviceManager is assembled from sixteen arguments. Many later branches reach it
            // through directorImplProvider, and ids 34, 89, 116 and 117 read its bleManager.
            // Several inputs are built inline rather than read from providers: two connection
            // stores, a preference wrapper, an HTTP-backed service and a nested DispatchHolder.
            // Each run of this branch therefore makes fresh copies of those, whatever the
            // providers it reads return.
            16 -> {
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                val eventBus = component.eventBusProvider.get() as EventBus
                val syncManager = component.syncManagerProvider.get() as SyncManager
                val ringtoneQueryInteractor = component.ringtoneQueryInteractorProvider.get()
                        as RingtoneQueryInteractor
                val wiFiMonitor = component.wiFiMonitorProvider.get() as WiFiMonitor
                val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                // The push token registrar (id 158), the same one the FCM service hands new tokens to.
                val backgroundMonitor = component.backgroundMonitorProvider.get() as BackgroundMonitor
                // DeviceStateStore and UserStateStore are built the same way, each from its own
                // reads of the context, the app scope and component.sharedMapper().
                val deviceStateContext = component.applicationContextModule.context
                val deviceStateScope = component.appScopeProvider.get() as TaskScope
                val deviceStateMapper = component.sharedMapper()
                val deviceStateStore = DeviceStateStore(deviceStateContext, deviceStateScope, deviceStateMapper)
                val userStateContext = component.applicationContextModule.context
                val userStateScope = component.appScopeProvider.get() as TaskScope
                val userStateMapper = component.sharedMapper()
                val userStateStore = UserStateStore(userStateContext, userStateScope, userStateMapper)
                val dalnoraBondMonitor = component.dalnoraBondMonitorProvider.get() as DalnoraBondMonitor
                // component.compositeHolder() is a method call with no cast. Ids 34, 40, 41, 89,
                // 119 and 123 call it too. In id 119, processItem on it is the sink for
                // TaggedReporter's events.
                val compositeHolder = component.compositeHolder()
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                // The preference store is wrapped in TaggedWrapper with 1. The wrapper, not the
                // store, goes to DeviceManager as its thirteenth argument.
                val preferenceStore = PreferenceStore(keyValueLocalDataSource)
                val preferenceWrapper = TaggedWrapper(preferenceStore, 1)
                val serviceScope = component.appScopeProvider.get() as TaskScope
                val serviceDispatcher = AppDispatchers.workDispatcher()
                val serviceHttpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                // HttpBackedService gets its own scope read, the work dispatcher, a second read of
                // the HTTP client provider and a last argument of 0. Id 19 builds the same type
                // with 1, so the two branches construct separate services that differ in that
                // number.
                val httpBackedService = HttpBackedService(serviceScope, serviceDispatcher, serviceHttpClientProvider, 0)
                // The BLE holder is nested. The inner DispatchHolder(10, context, bleScope)
                // becomes the second argument of an outer DispatchHolder(16, inner, bleScope), and
                // bleScopeProvider is read once for each. Both holders take the BLE scope, not the
                // app scope, and only the outer one reaches DeviceManager.
                val bleContext = component.applicationContextModule.context
                val bleScope = component.bleScopeProvider.get() as TaskScope
                val bleContextHolder = DispatchHolder(10, bleContext, bleScope)
                val outerBleScope = component.bleScopeProvider.get() as TaskScope
                val bleHolder = DispatchHolder(16, bleContextHolder, outerBleScope)
                // The RealmFactory is the last value resolved and is passed last, after the BLE
                // holder.
                val realmFactory = component.realmFactoryProvider.get() as RealmFactory
                // component.scanStateChecker() is evaluated inside the argument list. It runs
                // after all the values above have been resolved and before the constructor is
                // called.
                DeviceManager(
                    context,
                    appScope,
                    syncManager,
                    eventBus,
                    ringtoneQueryInteractor,
                    wiFiMonitor,
                    httpClientProvider,
                    backgroundMonitor,
                    deviceStateStore,
                    component.scanStateChecker(),
                    dalnoraBondMonitor,
                    compositeHolder,
                    preferenceWrapper,
                    httpBackedService,
                    bleHolder,
                    realmFactory
                )
            }
            // The greenrobot bus keeps one process-wide default instance, created under the lock on
            // EventBus::class.java on first use; every run of this branch returns that bus.
            17 -> EventBus.getDefault()
            // SyncManager takes the context and NetworkSync, the type id 19 builds. That branch in
            // turn needs the reporter of id 20, the HTTP client provider of id 21 and the
            // RealmFactory of id 4, so one request here reaches all of those ids.
            18 -> {
                val context = component.applicationContextModule.context
                val networkSync = component.networkSyncProvider.get() as NetworkSync
                SyncManager(context, networkSync)
            }
            // Place records go through a RealmSyncDataSource with ModelMapper(12) and then a
            // StoreAdapter. That adapter, the sync events reporter, an HttpBackedService built
            // with 1 and a second read of realmFactoryProvider become NetworkSync's four
            // arguments, in that order.
            19 -> {
                val realmFactory = component.realmFactoryProvider.get() as RealmFactory
                val recordClass = PlaceRecord::class
                val mapper = ModelMapper(12)
                val dataSource = RealmSyncDataSource(realmFactory, recordClass, mapper)
                val syncDefaults = SyncDefaults.instance
                // StoreAdapter wraps only the data source. The records' class and mapper are fixed
                // inside the data source before the adapter sees it.
                val storeAdapter = StoreAdapter(dataSource)
                val networkSyncEventsReporter = component.networkSyncEventsReporterProvider.get()
                        as NetworkSyncEventsReporter
                val appScope = component.appScopeProvider.get() as TaskScope
                val dispatcher = AppDispatchers.workDispatcher()
                val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                val httpBackedService = HttpBackedService(appScope, dispatcher, httpClientProvider, 1)
                val syncRealmFactory = component.realmFactoryProvider.get() as RealmFactory
                NetworkSync(storeAdapter, networkSyncEventsReporter, httpBackedService, syncRealmFactory)
            }
            // The reporter takes no arguments. Ids 18 and 19 can therefore depend on it without
            // anything further being resolved.
            20 -> NetworkSyncEventsReporter()
            // HttpClientProvider depends on the session repository of id 3 and a TaggedCallback
            // built with 19. Ids 16, 19, 62, 63, 65, 114, 135, 140, 142, 147, 148, 150, 151 and
            // 152 all read httpClientProviderProvider, so building any of them also resolves the
            // session store of id 3.
            21 -> {
                val context = component.applicationContextModule.context
                val sessionStoreRepository = component.sessionStoreRepositoryProvider.get() as SessionStoreRepository
                // The data source is requested but not handed on.
                component.keyValueLocalDataSourceProvider.get() as KeyValueLocalDataSource
                // TaggedCallback is constructed here with 19 and is not read from a provider. Each
                // run of this branch makes a new callback.
                val callback = TaggedCallback(19)
                HttpClientProvider(context, sessionStoreRepository, callback)
            }
            22 -> EventQueue()
            23 -> {
                val context = component.applicationContextModule.context
                WiFiMonitor(context)
            }
            // The bond monitor takes only the context and the app scope. It is DeviceManager's
            // eleventh argument in id 16.
            24 -> {
                val module = component.bondModule
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                DalnoraBondMonitor(context, appScope)
            }
            25 -> GenericMessageQueryInteractor(component.genericMessageDataSource())
            26 -> {
                val module = component.scopeModule
                val job = CoroutineLauncher.newSupervisorJob()
                val sharedDispatcher = Dispatchers.Default
                // This has the same shape as id 2, but the job is combined with
                // Dispatchers.IO instead of Dispatchers.Default.
                CoroutineLauncher.createScope(job + Dispatchers.IO)
            }
            27 -> {
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                val eventBus = component.eventBusProvider.get() as EventBus
                ShareQueryInteractor(directorImpl, eventBus)
            }
            28 -> UpgradeOldDalnoraMessageQueryInteractor(component.upgradeOldDalnoraMessageDataSource())
            29 -> FirmwareUpdateMessageQueryInteractor(component.firmwareUpdateMessageDataSource())
            30 -> DalnoraUnusableMessageQueryInteractor(component.dalnoraUnusableMessageDataSource())
            // Each command interactor of ids 31 to 38, except 34, takes the app scope followed by
            // the data source that its matching query interactor also reads. That data source
            // comes from a component method on every call rather than from a provider.
            31 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.appMessageDataSource()
                AppMessageCommandsInteractor(appScope, dataSource)
            }
            32 -> {
                val applicationScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.emptyBatteryMessageDataSource()
                EmptyBatteryMessageCommandsInteractor(applicationScope, dataSource)
            }
            33 -> {
                val applicationScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.lowBatteryMessageDataSource()
                LowBatteryMessageCommandsInteractor(applicationScope, dataSource)
            }
            // DalnoraCommandsInteractor takes six arguments in this order: two dispatchers, the
            // network API, the composite holder, the DeviceManager, and a ManagerHolder over that
            // manager's bleManager. directorImplProvider is read twice, once for the manager
            // argument and once to reach bleManager.
            34 -> {
                val workDispatcher = AppDispatchers.workDispatcher()
                val dataDispatcher = AppDispatchers.dataDispatcher()
                // The network API here comes from component.dalnoraNetworkApi(). Ids 135, 147 and
                // 148 instead construct DalnoraNetworkApi themselves from a work dispatcher and
                // the HTTP client provider.
                val dalnoraNetworkApi = component.dalnoraNetworkApi()
                val compositeHolder = component.compositeHolder()
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                val managerDirector = component.directorImplProvider.get() as DeviceManager
                val bleDalnoraManager = managerDirector.bleManager
                // ManagerHolder wraps only the bleManager property, read from the second
                // DeviceManager read. Ids 89, 116 and 117 read the same property for their own
                // objects.
                val managerDelegate = ManagerHolder(bleDalnoraManager)
                DalnoraCommandsInteractor(
                    workDispatcher,
                    dataDispatcher,
                    dalnoraNetworkApi,
                    compositeHolder,
                    directorImpl,
                    managerDelegate
                )
            }
            35 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.thankYouMessageDataSource()
                ThankYouMessageCommandsInteractor(appScope, dataSource)
            }
            36 -> {
                val applicationScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.upgradeOldDalnoraMessageDataSource()
                UpgradeOldDalnoraMessageCommandsInteractor(applicationScope, dataSource)
            }
            37 -> {
                val applicationScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.firmwareUpdateMessageDataSource()
                FirmwareUpdateMessageCommandsInteractor(applicationScope, dataSource)
            }
            38 -> {
                val applicationScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.dalnoraUnusableMessageDataSource()
                DalnoraUnusableMessageCommandsInteractor(applicationScope, dataSource)
            }
            // This presenter reaches AppLifecycle through appLifecycleProvider, the type id 40
            // constructs. Resolving the presenter therefore runs everything that branch requests,
            // including KeepAliveManager (id 41) and AppUpdateMessageManager (id 54).
            39 -> {
                val context = component.applicationContextModule.context
                val appLifecycle = component.appLifecycleProvider.get() as AppLifecycle
                AppMessageNotificationPresenter(context, appLifecycle)
            }
            40 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val keepAliveManager = component.keepAliveManagerProvider.get() as KeepAliveManager
                val backgroundLocationChecker = component.backgroundLocationCheckerProvider.get()
                        as BackgroundLocationChecker
                val deviceStateWarningManager = component.deviceStateWarningManagerProvider.get()
                        as DeviceStateWarningManager
                val appHibernationWarningManager = component.appHibernationWarningManagerProvider.get()
                        as AppHibernationWarningManager
                val appUpdateMessageManager = component.appUpdateMessageManagerProvider.get()
                        as AppUpdateMessageManager
                val compositeHolder = component.compositeHolder()
                val serviceNotificationPresenter = component.serviceNotificationPresenterProvider.get()
                        as ServiceNotificationPresenter
                val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                        as PermissionGrantedMonitor
                // Ids 39, 57, 90 and 105 take AppLifecycle. None of the objects they build may be
                // needed by AppLifecycle's arguments here, or resolution would loop.
                // AppLifecycleObserver follows the process lifecycle on its own and takes none of
                // the objects above; they are still requested here, so building it builds them.
                AppLifecycle()
            }
            // KeepAliveManager receives nine arguments, and four of them are constructed inline:
            // an AnalyticsLogger over FirebaseAnalytics built with 0, a StoreBinding built with 1,
            // a TaggedSource built with 16 over the push message interactor, and a new
            // app.push.RequestPriorityContinuation passed fifth.
            41 -> {
                val context = component.applicationContextModule.context
                val powerStateReader = component.powerStateReaderProvider.get() as PowerStateReader
                val analytics = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
                // AnalyticsLogger aliases SettingsAnalytics. Id 132 builds AnalyticsReporter, an
                // alias of the different class OutOfRangeAnalytics, over the same
                // FirebaseAnalytics type with 1.
                val analyticsLogger = AnalyticsLogger(analytics, 0)
                val appInfoSource = component.dalnoraRemoteSource()
                val compositeHolder = component.compositeHolder()
                val appScope = component.appScopeProvider.get() as TaskScope
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                // StoreBinding is built with 1 here and with 0 in id 90, each over its own read of
                // the key-value provider. The two branches therefore hold two separate bindings
                // that differ in that number.
                val storeBinding = StoreBinding(keyValueLocalDataSource, 1)
                val pushMessageQueryInteractor = component.pushMessageQueryInteractorProvider.get()
                        as PushMessageQueryInteractor
                // TaggedSource is built with a different number around each object it wraps: 16
                // here, 13 in id 62, 5 in id 124, 14 in id 125, 4 in id 129 and 17 in id 132.
                val pushMessageSource = TaggedSource(pushMessageQueryInteractor, 16)
                val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                        as PermissionGrantedMonitor
                KeepAliveManager(
                    context,
                    powerStateReader,
                    analyticsLogger,
                    appInfoSource,
                    app.push.RequestPriorityContinuation(),
                    appScope,
                    storeBinding,
                    pushMessageSource,
                    permissionGrantedMonitor
                )
            }
            42 -> {
                val context = component.applicationContextModule.context
                PowerStateReader(context)
            }
            // FirebaseAnalytics.getInstance returns the library's single process-wide instance.
            // Every read of firebaseAnalyticsProvider in ids 41, 110, 132, 141 and 149 therefore
            // yields that object.
            43 -> FirebaseAnalytics.getInstance(component.applicationContextModule.context)
            44 -> {
                // PushMessageQueryInteractor is an alias of app.startup.CoroutineScopeHolder and
                // takes only the app scope. Ids 41, 62, 75, 76, 77, 78 and 85 read it, and in ids
                // 77 and 85 it is the first argument of the launched task.
                val appScope = component.appScopeProvider.get() as TaskScope
                PushMessageQueryInteractor(appScope)
            }
            45 -> {
                val context = component.applicationContextModule.context
                PermissionGrantedMonitor(context)
            }
            46 -> {
                val context = component.applicationContextModule.context
                BackgroundLocationChecker(context)
            }
            // DeviceStateWarningManager takes nine arguments in the order shown. PermissionStore
            // is the only one built inline, over the key-value source. Three come from component
            // methods: userSettings(), serviceHelper() and taskRunner().
            47 -> {
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                val notificationPresenter = component.deviceStateNotificationPresenterProvider.get()
                        as DeviceStateNotificationPresenter
                val deviceStateInfo = component.deviceStateInfoProvider.get() as DeviceStateInfo
                val userSettings = component.userSettings()
                val serviceHelper = component.serviceHelper()
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                // The permission store is constructed fresh in this branch. Ids 123 and 134 call
                // component.permissionStore() instead.
                val permissionStore = PermissionStore(keyValueLocalDataSource)
                val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                        as PermissionGrantedMonitor
                val taskRunner = component.taskRunner()
                DeviceStateWarningManager(
                    context,
                    appScope,
                    notificationPresenter,
                    deviceStateInfo,
                    userSettings,
                    serviceHelper,
                    permissionStore,
                    permissionGrantedMonitor,
                    taskRunner
                )
            }
            // The presenter and id 47 both take the DeviceStateInfo type that id 49 builds from
            // the context alone.
            48 -> {
                val context = component.applicationContextModule.context
                val deviceStateInfo = component.deviceStateInfoProvider.get() as DeviceStateInfo
                DeviceStateNotificationPresenter(context, deviceStateInfo)
            }
            49 -> {
                val context = component.applicationContextModule.context
                DeviceStateInfo(context)
            }
            50 -> {
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                val eventBus = component.eventBusProvider.get() as EventBus
                DeviceQueryInteractor(directorImpl, eventBus)
            }
            // The color query interactor pairs a component data source with the DeviceManager. It
            // is one of the four query interactors that id 126 passes to ShareEventInteractor.
            51 -> {
                val dataSource = component.dalnoraColorDataSource()
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                DalnoraColorQueryInteractor(dataSource, directorImpl)
            }
            52 -> {
                val director = component.directorImplProvider.get() as DeviceManager
                UserQueryInteractor(director)
            }
            53 -> LocalStateHolder()
            // AppUpdateMessageManager gets the context, the KeepAliveManager of id 41 and two
            // wrappers. Each wrapper pairs the app scope with the app update command interactor of
            // id 55: a CompositeHolder built with 21 and false, and a MultiPurposeHolder built
            // with 27.
            54 -> {
                val context = component.applicationContextModule.context
                val keepAliveManager = component.keepAliveManagerProvider.get() as KeepAliveManager
                val appScope = component.appScopeProvider.get() as TaskScope
                val appUpdateMessageCommandsInteractor = component.appUpdateMessageCommandsInteractorProvider
                        .get() as AppUpdateMessageCommandsInteractor
                val commandsHolder = CompositeHolder(21, appScope, appUpdateMessageCommandsInteractor, false)
                val secondAppScope = component.appScopeProvider.get() as TaskScope
                val secondCommandsInteractor = component.appUpdateMessageCommandsInteractorProvider.get()
                        as AppUpdateMessageCommandsInteractor
                // The second wrapper uses its own reads of appScopeProvider and
                // appUpdateMessageCommandsInteractorProvider, so each provider is read twice in
                // this branch.
                val commandsBinding = MultiPurposeHolder(27, secondAppScope, secondCommandsInteractor)
                AppUpdateMessageManager(context, keepAliveManager, commandsHolder, commandsBinding)
            }
            55 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val dataSource = component.appUpdateMessageDataSource()
                AppUpdateMessageCommandsInteractor(appScope, dataSource)
            }
            // The foreground service presenter uses component.lifecycleHost(). Id 57 calls the
            // same method, while id 137 uses component.messageLifecycleHost().
            56 -> {
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                val lifecycleHost = component.lifecycleHost()
                val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                        as PermissionGrantedMonitor
                ServiceNotificationPresenter(context, appScope, lifecycleHost, permissionGrantedMonitor)
            }
            // The per-Dalnora presenter depends on AppLifecycle, and through it on everything id
            // 40 requests. It is read by ids 9, 119, 122, 124, 129, 132 and 137, so any of those
            // also resolves that chain.
            57 -> {
                val context = component.applicationContextModule.context
                val appLifecycle = component.appLifecycleProvider.get() as AppLifecycle
                val appCoroutineScope = component.appScopeProvider.get() as TaskScope
                val lifecycleHost = component.lifecycleHost()
                PerDalnoraNotificationPresenter(context, appLifecycle, appCoroutineScope, lifecycleHost)
            }
            58 -> EvroTraSettingsViewModel(this, 2)
            59 -> {
                val context = component.applicationContextModule.context
                StatusNotificationPresenter(context)
            }
            60 -> EvroTraSettingsViewModel(this, 3)
            61 -> EvroTraSettingsViewModel(this, 4)
            // PlatformTokenManager pairs tokens with sessions in two ways: a PairHolder built with
            // 22 over the token query interactor of id 63 and the session repository, and a
            // TaggedSource built with 13 over a second read of the session repository provider.
            62 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val context = component.applicationContextModule.context
                val appInfoSource = component.dalnoraRemoteSource()
                val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                val platformTokenQueryInteractor = component.platformTokenQueryInteractorProvider.get()
                        as PlatformTokenQueryInteractor
                val sessionStoreRepository = component.sessionStoreRepositoryProvider.get() as SessionStoreRepository
                // The pair is built with 22 before the token interactor and repository are
                // combined, and it becomes the manager's fifth argument.
                val tokenSessionPair = PairHolder(22, platformTokenQueryInteractor, sessionStoreRepository)
                val sessionRepository = component.sessionStoreRepositoryProvider.get() as SessionStoreRepository
                val sessionSource = TaggedSource(sessionRepository, 13)
                val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                        as PermissionGrantedMonitor
                PlatformTokenManager(
                    appScope,
                    context,
                    appInfoSource,
                    httpClientProvider,
                    tokenSessionPair,
                    sessionSource,
                    permissionGrantedMonitor
                )
            }
            // Two work dispatchers are read, one for the interactor and one for the UserNetworkApi
            // it wraps. UserNetworkApi is constructed inline over the HTTP client provider, as in
            // ids 114, 150 and 151, so each of those branches makes its own API object.
            63 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val dispatcher = AppDispatchers.workDispatcher()
                val apiDispatcher = AppDispatchers.workDispatcher()
                val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                // UserNetworkApi takes the dispatcher first and the HTTP client provider second.
                // DeviceNetworkApi and DalnoraNetworkApi are built with the same argument order
                // elsewhere in this class.
                val userNetworkApi = UserNetworkApi(apiDispatcher, httpClientProvider)
                PlatformTokenQueryInteractor(dispatcher, appScope, userNetworkApi)
            }
            64 -> EvroTraSettingsViewModel(this, 5)
            // DeviceCommandsInteractor takes the DeviceManager, a fresh DeviceNetworkApi, the app
            // scope, a work dispatcher and a data dispatcher. UserCommandsInteractor in id 142 has
            // the same shape without the data dispatcher.
            65 -> {
                val director = component.directorImplProvider.get() as DeviceManager
                val apiDispatcher = AppDispatchers.workDispatcher()
                val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                val deviceNetworkApi = DeviceNetworkApi(apiDispatcher, httpClientProvider)
                val applicationScope = component.appScopeProvider.get() as TaskScope
                val workDispatcher = AppDispatchers.workDispatcher()
                val dataDispatcher = AppDispatchers.dataDispatcher()
                // DeviceNetworkApi is also constructed in ids 140, 142 and 152, each time from its
                // own work dispatcher and HTTP client provider read.
                DeviceCommandsInteractor(director, deviceNetworkApi, applicationScope, workDispatcher, dataDispatcher)
            }
            66 -> EvroTraSettingsViewModel(this, 6)
            67 -> EvroTraSettingsViewModel(this, 7)
            68 -> {
                val appScope = component.appScopeProvider.get() as TaskScope
                val dispatcher = AppDispatchers.workDispatcher()
                // The instance comes from the registry of ComponentApp.getInstance(), not from this
                // component. That registry must already hold a ServiceRegistrar when this id is
                // requested.
                val serviceInstance = (ComponentApp.getInstance().get(ServiceRegistrar::class.java)
                        as ServiceRegistrar).get(ServiceRegistrar.DEFAULT_NAMESPACE)
                // ReviewPromptConfig receives the app scope, a work dispatcher and the namespace
                // object obtained from the registry above, in that order.
                ReviewPromptConfig(appScope, dispatcher, serviceInstance)
            }
            // The maintainers read here are the types built by ids 70 (low battery), 71 (empty
            // battery), 72 (upgrade old Dalnora), 73 (firmware update) and 74 (unusable). Each of
            // those needs its command interactor (ids 33, 32, 36, 37, 38) and its query interactor
            // (ids 13, 12, 28, 29, 30), so this branch resolves all ten.
            69 -> {
                val module = component.featureModule
                val appScope = component.appScopeProvider.get() as TaskScope
                val userSettings = component.userSettings()
                val lowBatteryMessageMaintainer = component.lowBatteryMessageMaintainerProvider.get()
                        as LowBatteryMessageMaintainer
                val emptyBatteryMessageMaintainer = component.emptyBatteryMessageMaintainerProvider.get()
                        as EmptyBatteryMessageMaintainer
                val upgradeOldDalnoraMessageMaintainer = component.upgradeOldDalnoraMessageMaintainerProvider.get()
                        as UpgradeOldDalnoraMessageMaintainer
                val firmwareUpdateMessageMaintainer = component.firmwareUpdateMessageMaintainerProvider.get()
                        as FirmwareUpdateMessageMaintainer
                val dalnoraUnusableMessageMaintainer = component.dalnoraUnusableMessageMaintainerProvider.get()
                        as DalnoraUnusableMessageMaintainer
                // The call shape used below, with scope, two nulls, a task and 3, is repeated in
                // ids 77, 78, 85, 123, 129 and 132. Only the scope and the task differ between
                // them.
                val starter = MessageMaintainersStarter()
                // The maintainers are started by launching DalnoraSuspendWork in appScope as this
                // branch runs. The returned MessageMaintainersStarter is constructed with none of
                // them. Each run of this branch therefore launches the work again.
                CoroutineLauncher.launchDefault(
                    appScope,
                    null,
                    null,
                    DalnoraSuspendWork(
                        userSettings,
                        lowBatteryMessageMaintainer,
                        emptyBatteryMessageMaintainer,
                        upgradeOldDalnoraMessageMaintainer,
                        firmwareUpdateMessageMaintainer,
                        dalnoraUnusableMessageMaintainer,
                        null,
                        13
                    ),
                    3
                )
                // The starter is returned after launchDefault has been called, so the coroutine
                // has already been handed to appScope by the time the caller receives the starter.
                starter
            }
            70 -> {
                val module = component.featureModule
                val dalnoraRepository = component.dalnoraRepository()
                val shareQueryInteractor = component.shareQueryInteractorProvider.get() as ShareQueryInteractor
                val commandsInteractor = component.lowBatteryMessageCommandsInteractorProvider.get()
                        as LowBatteryMessageCommandsInteractor
                val queryInteractor = component.lowBatteryMessageQueryInteractorProvider.get()
                        as LowBatteryMessageQueryInteractor
                LowBatteryMessageMaintainer(dalnoraRepository, shareQueryInteractor, commandsInteractor, queryInteractor)
            }
            71 -> {
                val module = component.featureModule
                val dalnoraRepository = component.dalnoraRepository()
                val shareQueryInteractor = component.shareQueryInteractorProvider.get() as ShareQueryInteractor
                val commandsInteractor = component.emptyBatteryMessageCommandsInteractorProvider.get()
                        as EmptyBatteryMessageCommandsInteractor
                val queryInteractor = component.emptyBatteryMessageQueryInteractorProvider.get()
                        as EmptyBatteryMessageQueryInteractor
                EmptyBatteryMessageMaintainer(dalnoraRepository, shareQueryInteractor, commandsInteractor, queryInteractor)
            }
            72 -> {
                val module = component.featureModule
                val dalnoraRepository = component.dalnoraRepository()
                val shareQueryInteractor = component.shareQueryInteractorProvider.get() as ShareQueryInteractor
                val commandsInteractor = component.upgradeOldDalnoraMessageCommandsInteractorProvider.get()
                        as UpgradeOldDalnoraMessageCommandsInteractor
                val queryInteractor = component.upgradeOldDalnoraMessageQueryInteractorProvider.get()
                        as UpgradeOldDalnoraMessageQueryInteractor
                UpgradeOldDalnoraMessageMaintainer(
                    dalnoraRepository,
                    shareQueryInteractor,
                    commandsInteractor,
                    queryInteractor
                )
            }
            // Unlike ids 70 to 72, the firmware maintainer does not take the Dalnora repository or
            // the share query interactor. It reads component.firmwareWrapper() together with its
            // command and query interactors.
            73 -> {
                val module = component.featureModule
                val firmwareWrapper = component.firmwareWrapper()
                val commandsInteractor = component.firmwareUpdateMessageCommandsInteractorProvider.get()
                        as FirmwareUpdateMessageCommandsInteractor
                val queryInteractor = component.firmwareUpdateMessageQueryInteractorProvider.get()
                        as FirmwareUpdateMessageQueryInteractor
                FirmwareUpdateMessageMaintainer(firmwareWrapper, commandsInteractor, queryInteractor)
            }
            // The unusable maintainer takes only its command and query interactor pair, ids 38 and
            // 30, with no repository.
            74 -> {
                val module = component.featureModule
                val commandsInteractor = component.dalnoraUnusableMessageCommandsInteractorProvider.get()
                        as DalnoraUnusableMessageCommandsInteractor
                val queryInteractor = component.dalnoraUnusableMessageQueryInteractorProvider.get()
                        as DalnoraUnusableMessageQueryInteractor
                DalnoraUnusableMessageMaintainer(commandsInteractor, queryInteractor)
            }
            // RemoteRingDalnoraHandler gets seven arguments in the order shown. Id 124 wraps this
            // handler in a TaggedSource built with 5 for RemoteRingProcessor.
            75 -> {
                val module = component.featureModule
                val appCoroutineScope = component.appScopeProvider.get() as TaskScope
                val pushMessageQueryInteractor = component.pushMessageQueryInteractorProvider.get()
                        as PushMessageQueryInteractor
                val appSettings = component.appSettings()
                val deviceCommandsInteractor = component.deviceCommandsInteractorProvider.get()
                        as DeviceCommandsInteractor
                val deviceInfoSource = component.deviceInfoSource()
                // The local source DalnoraSyncer reads a Dalnora's state through: an AnalyticsAdapter
                // over the Dalnora commands interactor (id 34), whose fetchDalnoraState it calls.
                val messageSource = MessageSource(component.dalnoraCommandsInteractorProvider.get())
                val dalnoraRepository = component.dalnoraRepository()
                RemoteRingDalnoraHandler(
                    appCoroutineScope,
                    pushMessageQueryInteractor,
                    appSettings,
                    deviceCommandsInteractor,
                    deviceInfoSource,
                    messageSource,
                    dalnoraRepository
                )
            }
            // The device counterpart of id 75 takes four arguments and has no app settings, device
            // info source or message source. Id 123 pairs it with component.eventStream() in a
            // HandlerBinding built with 25.
            76 -> {
                val module = component.featureModule
                val appCoroutineScope = component.appScopeProvider.get() as TaskScope
                val pushMessageQueryInteractor = component.pushMessageQueryInteractorProvider.get()
                        as PushMessageQueryInteractor
                val deviceCommandsInteractor = component.deviceCommandsInteractorProvider.get()
                        as DeviceCommandsInteractor
                val dalnoraRepository = component.dalnoraRepository()
                RemoteRingDeviceHandler(
                    appCoroutineScope,
                    pushMessageQueryInteractor,
                    deviceCommandsInteractor,
                    dalnoraRepository
                )
            }
            // This follows the same launch-then-return shape as id 69. PushSessionTask runs in
            // appScope over the push message interactor, the app info source, a DirectorBinding
            // and the event tracker. The returned PushSessionHandler is constructed with no
            // arguments.
            77 -> {
                val module = component.featureModule
                val appScope = component.appScopeProvider.get() as TaskScope
                val pushMessageQueryInteractor = component.pushMessageQueryInteractorProvider.get()
                        as PushMessageQueryInteractor
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                // DirectorBinding is built with 11 over the DeviceManager, so resolving this
                // branch also resolves directorImplProvider.
                val directorBinding = DirectorBinding(directorImpl, 11)
                val eventTracker = component.eventTracker()
                val appInfoSource = component.appInfoSource()
                val handler = PushSessionHandler()
                CoroutineLauncher.launchDefault(
                    appScope,
                    null,
                    null,
                    PushSessionTask(pushMessageQueryInteractor, appInfoSource, directorBinding, eventTracker, null, 16),
                    3
                )
                handler
            }
            // This is the service counterpart of id 77. PushServiceTask takes the push message
            // interactor, the task runner and the service starter in that order, which is not the
            // order in which they were read. PushServiceHandler is constructed with no arguments.
            78 -> {
                val module = component.featureModule
                val appScope = component.appScopeProvider.get() as TaskScope
                val pushMessageQueryInteractor = component.pushMessageQueryInteractorProvider.get()
                        as PushMessageQueryInteractor
                val serviceStarter = component.serviceStarter()
                val taskRunner = component.taskRunner()
                val handler = PushServiceHandler()
                CoroutineLauncher.launchDefault(
                    appScope,
                    null,
                    null,
                    PushServiceTask(pushMessageQueryInteractor, taskRunner, serviceStarter, null, 6),
                    3
                )
                // The handler is returned after the task has been handed to appScope, as in ids
                // 69, 77 and 85.
                handler
            }
            // The location source is layered. LocationSource reads the fused client with the
            // background location checker, CachedLocationFetch2 wraps it together with the
            // LocationCache of id 81, and SharedLocationFetch wraps the cached fetch together with
            // the app scope.
            79 -> {
                val module = component.locationModule
                val context = component.applicationContextModule.context
                val coroutineScope = component.appScopeProvider.get() as TaskScope
                val dispatcher = AppDispatchers.workDispatcher()
                val fusedLocationProviderClient = component.fusedLocationProviderClientProvider.get()
                        as com.google.android.gms.location.FusedLocationProviderClient
                val backgroundLocationChecker = component.backgroundLocationCheckerProvider.get()
                        as BackgroundLocationChecker
                val locationCache = component.locationCacheProvider.get() as LocationCache
                val getConferenceModeUseCase = CachingProvider.lazy(component.getConferenceModeUseCaseProvider)
                // LocationSource takes four arguments: context, work dispatcher, the fused client
                // of id 80 and the background location checker of id 46.
                val locationSource = LocationSource(context, dispatcher, fusedLocationProviderClient, backgroundLocationChecker)
                val cachedLocationSource = CachedLocationFetch2(locationSource, locationCache)
                SharedLocationFetch(cachedLocationSource, coroutineScope)
            }
            80 -> {
                val module = component.locationModule
                val context = component.applicationContextModule.context
                // The fused location client of Play services' location API, on the application context.
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
            }
            81 -> {
                val module = component.locationModule
                LocationCache()
            }
            82 -> {
                val module = component.featureModule
                component.conferenceModeRepositoryProvider.get() as ConferenceModeRepository
                // This dependency cannot be created; the requirement always fails.
                throw IllegalArgumentException("Failed requirement.")
            }
            83 -> {
                component.keyValueLocalDataSourceProvider.get() as KeyValueLocalDataSource
                ConferenceModeRepository()
            }
            // DalnoraEventHandler gathers the repository and five interactors: Dalnora query (id
            // 15) and commands (id 34), device query (id 50) and commands (id 65), and share query
            // (id 27). DalnoraEventDispatcher then pairs the handler with the app scope.
            84 -> {
                val module = component.featureModule
                val appScope = component.appScopeProvider.get() as TaskScope
                val dalnoraRepository = component.dalnoraRepository()
                val dalnoraQueryInteractor = component.dalnoraQueryInteractorProvider.get() as DalnoraQueryInteractor
                val dalnoraCommandsInteractor = component.dalnoraCommandsInteractorProvider.get()
                        as DalnoraCommandsInteractor
                val deviceQueryInteractor = component.deviceQueryInteractorProvider.get() as DeviceQueryInteractor
                val deviceCommandsInteractor = component.deviceCommandsInteractorProvider.get()
                        as DeviceCommandsInteractor
                val shareQueryInteractor = component.shareQueryInteractorProvider.get() as ShareQueryInteractor
                val eventHandler = DalnoraEventHandler(
                    dalnoraRepository,
                    dalnoraQueryInteractor,
                    dalnoraCommandsInteractor,
                    deviceQueryInteractor,
                    deviceCommandsInteractor,
                    shareQueryInteractor
                )
                DalnoraEventDispatcher(eventHandler, appScope)
            }
            // This follows the launch-then-return shape again. MessageSuspendTask pairs the push
            // message interactor with the thank-you command interactor of id 35 and is cast to
            // Function2 before the launch; a value that is not a Function2 would throw
            // ClassCastException there. ThankYouMessageHandler is constructed with no arguments.
            85 -> {
                val module = component.featureModule
                val appScope = component.appScopeProvider.get() as TaskScope
                val pushMessageQueryInteractor = component.pushMessageQueryInteractorProvider.get()
                        as PushMessageQueryInteractor
                val thankYouMessageCommandsInteractor = component.thankYouMessageCommandsInteractorProvider.get()
                        as ThankYouMessageCommandsInteractor
                val handler = ThankYouMessageHandler()
                CoroutineLauncher.launchDefault(
                    appScope,
                    null,
                    null,
                    MessageSuspendTask(pushMessageQueryInteractor, thankYouMessageCommandsInteractor, null, 22) as Function2<*, *, *>,
                    3
                )
                handler
            }
            // An example of the ringing set: scan results [A ringing, B idle] map to {A}. A later
            // [A ringing, B ringing] maps to {A, B} and is passed on. A repeated {A, B} is dropped
            // by distinctUntilChanged, and [A idle, B idle] maps to {}, which the filter drops.
            // The Dalnora query is read here through component.dalnoraQuery rather than
            // dalnoraQueryInteractorProvider.
            86 -> {
                val module = component.featureModule
                val appScope = component.appScopeProvider.get() as TaskScope
                val userSettings = component.userSettings()
                val featureUsageRepository = component.featureUsageRepositoryProvider.get() as FeatureUsageRepository
                val tracker = FeatureUsageTracker()
                // The Dalnora query's list, reduced to the set of ringing Dalnoras and passed on
                // each time that set changes while it is not empty: every ring of a Dalnora.
                val settingsFlow = (component.dalnoraQuery.get() as DalnoraQueryInteractor).scanResults
                    .map { dalnoras -> dalnoras.filter { it.ringState == AlertState.RINGING }.map { it.id }.toSet() }
                    .distinctUntilChanged()
                    .filter { it.isNotEmpty() }
                val flowWrapper = settingsFlow
                // FeatureUsageTask is built over the usage repository of id 87 with null and 4.
                // TaggedFlowCollector, built with 12, joins the ringing flow to that task.
                val usageTask = FeatureUsageTask(featureUsageRepository, null, 4)
                // FeatureUsageTask notes the ring feature as used on each of them. Collection is
                // started in appScope before the tracker is returned.
                FlowOps.startIn(TaggedFlowCollector(12, flowWrapper, usageTask), appScope)
                // The tracker is constructed with no arguments and returned after the collection
                // has been started.
                tracker
            }
            87 -> {
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                FeatureUsageRepository(keyValueLocalDataSource)
            }
            88 -> {
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                ScopedContextService(context, appScope)
            }
            // DalnoraStateMonitor takes the same bleManager property of the DeviceManager that ids
            // 34, 116 and 117 read, along with the app scope and the composite holder.
            89 -> {
                val applicationScope = component.appScopeProvider.get() as TaskScope
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                val compositeHolder = component.compositeHolder()
                val bleDalnoraManager = directorImpl.bleManager
                DalnoraStateMonitor(applicationScope, bleDalnoraManager, compositeHolder)
            }
            // AppInitializer takes twenty-three arguments in the order passed below. Most of them
            // are read from providers, so resolving this one id reaches a large part of the graph,
            // including DeviceManager, SystemCheckManager, PlatformTokenManager, AppLifecycle,
            // KeepAliveManager and QuickPairManager.
            90 -> {
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                val directorImpl = component.directorImplProvider.get() as DeviceManager
                val eventBus = component.eventBusProvider.get() as EventBus
                // The value named appInfoSource here is read from sessionStoreRepositoryProvider
                // and cast to SessionStoreRepository, the type id 3 builds. It is AppInitializer's
                // fifth argument.
                val appInfoSource = component.sessionStoreRepositoryProvider.get() as SessionStoreRepository
                val systemCheckManager = component.systemCheckManagerProvider.get() as SystemCheckManager
                val platformTokenManager = component.platformTokenManagerProvider.get() as PlatformTokenManager
                val permissionNotificationPresenter = component.permissionNotificationPresenterProvider.get()
                        as PermissionNotificationPresenter
                val updateNotificationPresenter = component.updateNotificationPresenterProvider.get()
                        as UpdateNotificationPresenter
                val appLifecycle = component.appLifecycleProvider.get() as AppLifecycle
                val runnerScope = component.appScopeProvider.get() as TaskScope
                val backgroundTaskRunner = component.backgroundTaskRunner()
                val taskRunner = component.taskRunner()
                // j1_2 is called with a scope and two task runners, and its result becomes
                // AppInitializer's eleventh argument. Id 105 calls j1_2 with six arguments ending
                // in 19.
                val taskRunners = j1_2(runnerScope, backgroundTaskRunner, taskRunner)
                val statusNotificationPresenter = component.statusNotificationPresenterProvider.get()
                        as StatusNotificationPresenter
                val keepAliveManager = component.keepAliveManagerProvider.get() as KeepAliveManager
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                // This binding is built with 0, where id 41 uses 1, and becomes AppInitializer's
                // fourteenth argument.
                val storeBinding = StoreBinding(keyValueLocalDataSource, 0)
                val preferenceFlags = component.preferenceFlagsProvider.get() as PreferenceFlags
                val adapterDataSource = component.keyValueLocalDataSourceProvider.get() as KeyValueLocalDataSource
                // MultiTypeHolder wraps a separate read of the key-value provider from the one
                // behind the StoreBinding above.
                val storeAdapter = MultiTypeHolder(adapterDataSource)
                val appStateReporter = component.appStateReporterProvider.get() as AppStateReporter
                val environmentHolder = component.environmentHolder()
                val featureUsageRepository = component.featureUsageRepositoryProvider.get() as FeatureUsageRepository
                val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                        as PermissionGrantedMonitor
                val quickPairManager = component.quickPairManagerProvider.get() as QuickPairManager
                val dalnoraPreferences = component.dalnoraPreferencesProvider.get() as DalnoraPreferences
                val ringPreferences = component.ringPreferencesProvider.get() as RingPreferences
                AppInitializer(
                    context,
                    appScope,
                    directorImpl,
                    eventBus,
                    appInfoSource,
                    systemCheckManager,
                    platformTokenManager,
                    permissionNotificationPresenter,
                    updateNotificationPresenter,
                    appLifecycle,
                    taskRunners,
                    statusNotificationPresenter,
                    keepAliveManager,
                    storeBinding,
                    preferenceFlags,
                    storeAdapter,
                    appStateReporter,
                    environmentHolder,
                    featureUsageRepository,
                    permissionGrantedMonitor,
                    quickPairManager,
                    dalnoraPreferences,
                    ringPreferences
                )
            }
            // SystemCheckManager gets the system check presenter (id 92), the scheduler (id 93,
            // which needs the preferences of id 94), the connectivity check (id 95) and the
            // settings store (id 96). The value named appSettings here comes from
            // component.ringEventTracker(), not from appSettings().
            91 -> {
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                val notificationPresenter = component.systemCheckNotificationPresenterProvider.get()
                        as SystemCheckNotificationPresenter
                val checkScheduler = component.checkSchedulerProvider.get() as CheckScheduler
                val connectivityCheck = component.connectivityCheckProvider.get() as ConnectivityCheck
                // Ids 75, 119 and 123 call component.appSettings() instead, so this argument comes
                // from a different component method than theirs.
                val appSettings = component.ringEventTracker()
                val checkSettingsStore = component.checkSettingsStoreProvider.get() as CheckSettingsStore
                SystemCheckManager(
                    context,
                    appScope,
                    notificationPresenter,
                    checkScheduler,
                    connectivityCheck,
                    appSettings,
                    checkSettingsStore
                )
            }
            92 -> {
                val context = component.applicationContextModule.context
                SystemCheckNotificationPresenter(context)
            }
            // The scheduler depends on CheckPreferences, an alias of VibratorProvider that id 94
            // builds from the context alone.
            93 -> {
                val context = component.applicationContextModule.context
                val checkPreferences = component.checkPreferencesProvider.get() as CheckPreferences
                CheckScheduler(context, checkPreferences)
            }
            94 -> {
                val context = component.applicationContextModule.context
                CheckPreferences(context)
            }
            95 -> {
                val context = component.applicationContextModule.context
                val appScope = component.appScopeProvider.get() as TaskScope
                ConnectivityCheck(context, appScope)
            }
            96 -> {
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                CheckSettingsStore(keyValueLocalDataSource)
            }
            // The presenter takes the context, the app scope, user settings and the permission
            // monitor of id 45. Id 90 reads it through permissionNotificationPresenterProvider.
            97 -> {
                val context = component.applicationContextModule.context
                val appCoroutineScope = component.appScopeProvider.get() as TaskScope
                val userSettings = component.userSettings()
                val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                        as PermissionGrantedMonitor
                PermissionNotificationPresenter(context, appCoroutineScope, userSettings, permissionGrantedMonitor)
            }
            98 -> {
                val context = component.applicationContextModule.context
                UpdateNotificationPresenter(context)
            }
            99 -> {
                val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                        as KeyValueLocalDataSource
                PreferenceFlags(keyValueLocalDataSource)
            }
            else -> throw AssertionError(switchId)
        }
    }

    /**
     * Ids are split by hundreds. switchId / 100 is 0 for ids 0 to 99, which create() builds, and 1
     * for ids 100 to 199. Only 100 to 161 are handled in that range. Every other id ends in an
     * AssertionError carrying the id.
     */
    override fun get(): Any {
        // Worked cases: 42 / 100 is 0, so create() builds id 42. 138 / 100 is 1, and the inner
        // when picks its branch. 250 / 100 is 2 and -150 / 100 is -1, and both reach the outer
        // else. -5 / 100 is 0 under truncating division, so create() receives it and throws from
        // its own else.
        when (switchId / 100) {
            // Ids 0 to 99 are returned exactly as create() builds them, with no further wrapping.
            0 -> return create()
            // The inner when matches the full switchId, not the remainder, so its branches are
            // labelled from 100 up. An id from 162 to 199 passes the outer check and fails in the
            // inner else.
            1 -> return when (switchId) {
                // AppStateReporter takes the context, the app info source, the preference flags of
                // id 99 and the report presenter of id 101. Id 90 reads it through
                // appStateReporterProvider.
                100 -> {
                    val context = component.applicationContextModule.context
                    val appInfoSource = component.appInfoSource()
                    val preferenceFlags = component.preferenceFlagsProvider.get() as PreferenceFlags
                    val reportNotificationPresenter = component.reportNotificationPresenterProvider.get()
                            as ReportNotificationPresenter
                    AppStateReporter(context, appInfoSource, preferenceFlags, reportNotificationPresenter)
                }
                101 -> {
                    val context = component.applicationContextModule.context
                    ReportNotificationPresenter(context)
                }
                // Frames use the same factory provider as session records in id 3, but they are
                // read through RealmDataSource, which also takes the data dispatcher.
                102 -> {
                    val realmFactory = component.realmFactoryProvider.get() as RealmFactory
                    val dispatcher = AppDispatchers.dataDispatcher()
                    val recordClass = Frame::class
                    val mapper = RecordConverter(8)
                    // Frames are read through RealmDataSource on the data dispatcher with
                    // RecordConverter(8).
                    val dataSource = RealmDataSource(realmFactory, dispatcher, recordClass, mapper)
                    FrameQueryInteractor(dataSource)
                }
                // FaceLogoCache and FaceRingtoneCache (an alias of app.storage.FileStore) both
                // take the context and a work dispatcher. Id 114 reads the first, and ids 123 and
                // 134 read the second.
                103 -> {
                    val context = component.applicationContextModule.context
                    val dispatcher = AppDispatchers.workDispatcher()
                    FaceLogoCache(context, dispatcher)
                }
                104 -> {
                    val context = component.applicationContextModule.context
                    val dispatcher = AppDispatchers.workDispatcher()
                    FaceRingtoneCache(context, dispatcher)
                }
                // QuickPairManager receives the app scope, the Dalnora repository, AppLifecycle,
                // the j1_2 value and the quick pair presenter of id 107. Through AppLifecycle it
                // also reaches everything id 40 requests.
                105 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val dalnoraRepository = component.dalnoraRepository()
                    val appLifecycle = component.appLifecycleProvider.get() as AppLifecycle
                    val dispatcher = AppDispatchers.workDispatcher()
                    val context = component.applicationContextModule.context
                    // PackageInfoReader is constructed from the context in this branch and is not
                    // read from a provider, so each run makes a new reader.
                    val packageInfoReader = PackageInfoReader(context)
                    val placesComponent = component.placesComponent()
                    val userSettings = component.userSettings()
                    val quickPairIgnoreList = component.quickPairIgnoreListProvider.get() as QuickPairIgnoreList
                    // The j1_2 value is built from the work dispatcher, the package reader,
                    // component.placesComponent(), user settings and the ignore list of id 106,
                    // followed by 19.
                    val quickPairSources = j1_2(
                        dispatcher,
                        packageInfoReader,
                        placesComponent,
                        userSettings,
                        quickPairIgnoreList,
                        19
                    )
                    val notificationPresenter = component.quickPairNotificationPresenterProvider.get()
                            as QuickPairNotificationPresenter
                    QuickPairManager(appScope, dalnoraRepository, appLifecycle, quickPairSources, notificationPresenter)
                }
                106 -> QuickPairIgnoreList()
                107 -> {
                    val context = component.applicationContextModule.context
                    QuickPairNotificationPresenter(context)
                }
                108 -> {
                    val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                            as KeyValueLocalDataSource
                    DalnoraPreferences(keyValueLocalDataSource)
                }
                109 -> {
                    val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                            as KeyValueLocalDataSource
                    RingPreferences(keyValueLocalDataSource)
                }
                // AnalyticsManager receives the app scope, component.analyticsTracker(), the
                // FirebaseAnalytics instance of id 43 and component.taggedSource().
                110 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val analyticsTracker = component.analyticsTracker()
                    val firebaseAnalytics = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
                    val taggedSource = component.taggedSource()
                    AnalyticsManager(appScope, analyticsTracker, firebaseAnalytics, taggedSource)
                }
                // Attachments use RealmDataSource on the data dispatcher, as frames do in id 102,
                // but with ModelMapper(7) instead of a RecordConverter.
                111 -> {
                    val realmFactory = component.realmFactoryProvider.get() as RealmFactory
                    val dispatcher = AppDispatchers.dataDispatcher()
                    val recordClass = Attachment::class
                    val mapper = ModelMapper(7)
                    val dataSource = RealmDataSource(realmFactory, dispatcher, recordClass, mapper)
                    AttachmentRepository(dataSource)
                }
                // The value named appInfoSource here comes from component.isSessionValid().
                // EventMonitor, an alias of ShortcutController, receives it together with the
                // context, the app scope and the event bus.
                112 -> {
                    val context = component.applicationContextModule.context
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val appInfoSource = component.isSessionValid()
                    val eventBus = component.eventBusProvider.get() as EventBus
                    EventMonitor(context, appScope, appInfoSource, eventBus)
                }
                // pairHolder() is called before any provider is read, and its value is passed last
                // to SetupManager.
                113 -> {
                    val pairHolder = component.pairHolder()
                    val setupPreferences = component.setupPreferencesProvider.get() as SetupPreferences
                    val context = component.applicationContextModule.context
                    val eventBus = component.eventBusProvider.get() as EventBus
                    // The widgets' event logger, ring (ChipoloRemoteSource) and stop (AnalyticsAdapter) commands
                    // over the Dalnora commands interactor (id 34), and the account state that tells whether
                    // a widget can act: the types DalnoraAppWidgetManager takes, in its order.
                    val reporter = component.createFirebaseEventLogger()
                    val dalnoraCommands = component.dalnoraCommandsInteractorProvider.get() as DalnoraCommandsInteractor
                    val realmStore = ChipoloRemoteSource(dalnoraCommands)
                    val deviceInfoSource = MessageSource(dalnoraCommands)
                    val messageSource = component.dalnoraRemoteSource()
                    val appScope = component.appScopeProvider.get() as TaskScope
                    // SetupManager's arguments are in a different order from the one in which they
                    // were read: setup preferences first, then context, bus, logger, the two
                    // command wrappers, the remote source, the app scope, and the pair holder
                    // last.
                    SetupManager(
                        setupPreferences,
                        context,
                        eventBus,
                        reporter,
                        realmStore,
                        deviceInfoSource,
                        messageSource,
                        appScope,
                        pairHolder
                    )
                }
                // FaceLogoRepository is constructed twice. The inner one wraps the fetcher
                // (FaceLogoFetcher, an alias of UserRepository, over a new UserNetworkApi)
                // together with the cache of id 103. The outer one wraps that inner repository
                // together with the app scope, and only the outer one is returned.
                114 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val dispatcher = AppDispatchers.workDispatcher()
                    val faceLogoCache = component.faceLogoCacheProvider.get() as FaceLogoCache
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val userNetworkApi = UserNetworkApi(apiDispatcher, httpClientProvider)
                    val fetcher = FaceLogoFetcher(dispatcher, appScope, userNetworkApi)
                    // The inner repository takes the fetcher first and the cache second. The
                    // fetcher follows the dispatcher, scope, API order also used by ids 63, 135,
                    // 140, 148, 150, 151 and 152.
                    val cachedRepository = FaceLogoRepository(fetcher, faceLogoCache)
                    FaceLogoRepository(cachedRepository, appScope)
                }
                115 -> {
                    val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                            as KeyValueLocalDataSource
                    SetupPreferences(keyValueLocalDataSource)
                }
                116 -> {
                    val directorImpl = component.directorImplProvider.get() as DeviceManager
                    val bleDalnoraManager = directorImpl.bleManager
                    // The listener is constructed with no arguments. Each run of this branch
                    // assigns a new listener to the manager's callbackHolder.eventListener.
                    val listener = DalnoraEventListener()
                    // The new listener is registered with the BLE manager before it is handed out.
                    bleDalnoraManager.callbackHolder.eventListener = listener
                    listener
                }
                // BleStateObserver reads the same bleManager property as ids 34, 89 and 116,
                // together with the app scope.
                117 -> {
                    val applicationScope = component.appScopeProvider.get() as TaskScope
                    val directorImpl = component.directorImplProvider.get() as DeviceManager
                    val bleDalnoraManager = directorImpl.bleManager
                    BleStateObserver(applicationScope, bleDalnoraManager)
                }
                118 -> {
                    val context = component.applicationContextModule.context
                    val eventBus = component.eventBusProvider.get() as EventBus
                    val outOfRangeUseCaseFactory = component.outOfRangeUseCaseFactoryProvider.get()
                            as OutOfRangeUseCaseFactory
                    val userSettings = component.userSettings()
                    val scanner = component.scannerProvider.get() as BleScanner
                    val applicationCoroutineScope = component.appScopeProvider.get() as TaskScope
                    // OutOfRangeMonitor takes the factory that id 119 builds. Requesting it
                    // therefore also requests a BleScanner, the movement sensor and
                    // DalnoraCommandsInteractor.
                    OutOfRangeMonitor(
                        context,
                        eventBus,
                        outOfRangeUseCaseFactory,
                        userSettings,
                        scanner,
                        applicationCoroutineScope
                    )
                }
                // The factory takes ten arguments. Only ScanStateChecker, TaggedReporter,
                // ContextEventSource and the two DalnoraCommandAdapter objects are constructed
                // here; the rest come from providers or component methods.
                119 -> {
                    val context = component.applicationContextModule.context
                    val appSettings = component.appSettings()
                    val wiFiMonitor = component.wiFiMonitorProvider.get() as WiFiMonitor
                    val scannerContext = component.applicationContextModule.context
                    val scanner = component.scannerProvider.get() as BleScanner
                    // Unlike id 9, which takes scanStateChecker() from the component, this branch
                    // constructs ScanStateChecker from its own context read and the BleScanner of
                    // id 120.
                    val scanStateChecker = ScanStateChecker(scannerContext, scanner)
                    val perDalnoraNotificationPresenter = component.perDalnoraNotificationPresenterProvider.get()
                            as PerDalnoraNotificationPresenter
                    val analyticsReporter = component.analyticsReporter()
                    val compositeHolder = component.compositeHolder()
                    val featureUsageRepository = component.featureUsageRepositoryProvider.get()
                            as FeatureUsageRepository
                    // TaggedReporter groups the per-Dalnora presenter, analytics reporter,
                    // composite holder and feature usage repository with 3.
                    val taggedReporter = TaggedReporter(
                        featureUsageRepository,
                        perDalnoraNotificationPresenter,
                        analyticsReporter,
                        TaggedReporter.EventSink { compositeHolder.processItem(it) }
                    )
                    // backgroundServiceStarter(), a ContextEventSource over the context, and the
                    // movement sensor of id 121 fill the sixth to eighth places of the factory's
                    // arguments.
                    val backgroundServiceStarter = component.backgroundServiceStarter()
                    val eventContext = component.applicationContextModule.context
                    val contextEventSource = ContextEventSource(eventContext)
                    val movementSensor = component.movementSensorProvider.get() as MovementSensor
                    val firstModule = component.featureModule
                    // Two DalnoraCommandAdapter objects are built, each over a
                    // DalnoraCommandsInteractor read separately from the provider. They are passed
                    // as the factory's last two arguments.
                    val firstCommandsInteractor = component.dalnoraCommandsInteractorProvider.get()
                            as DalnoraCommandsInteractor
                    val firstCommandAdapter = DalnoraCommandAdapter(firstCommandsInteractor)
                    val secondModule = component.featureModule
                    val secondCommandsInteractor = component.dalnoraCommandsInteractorProvider.get()
                            as DalnoraCommandsInteractor
                    val secondCommandAdapter = DalnoraCommandAdapter(secondCommandsInteractor)
                    OutOfRangeUseCaseFactory(
                        context,
                        appSettings,
                        wiFiMonitor,
                        scanStateChecker,
                        taggedReporter,
                        backgroundServiceStarter,
                        contextEventSource,
                        movementSensor,
                        firstCommandAdapter,
                        secondCommandAdapter
                    )
                }
                // BleScanner is built from the context alone. Ids 118 and 119 each read it through
                // scannerProvider.
                120 -> {
                    val context = component.applicationContextModule.context
                    BleScanner(context)
                }
                // MovementSensor is an alias of StepCounter and is built from the context alone.
                // Id 119 reads it through movementSensorProvider.
                121 -> {
                    val context = component.applicationContextModule.context
                    MovementSensor(context)
                }
                // NotificationCoordinator takes the app scope, user settings and the per-Dalnora
                // presenter, and through that presenter it reaches AppLifecycle.
                122 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val userSettings = component.userSettings()
                    val perDalnoraNotificationPresenter = component.perDalnoraNotificationPresenterProvider.get()
                            as PerDalnoraNotificationPresenter
                    NotificationCoordinator(appScope, userSettings, perDalnoraNotificationPresenter)
                }
                // RingEventProcessor is both an argument and the result here. It is passed into
                // the CoroutineLambda built with 27 that is launched in appScope, and the same
                // object is returned. In ids 129 and 132 the returned processor is constructed
                // with no arguments and is not part of the launched lambda.
                123 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val handlerModule = component.featureModule
                    val eventStream = component.eventStream()
                    val remoteRingDeviceHandler = component.remoteRingDeviceHandlerProvider.get()
                            as RemoteRingDeviceHandler
                    // HandlerBinding, an alias of TaggedPair, is built with 25 over
                    // component.eventStream() and the device handler of id 76, followed by false.
                    val handlerBinding = HandlerBinding(25, eventStream, remoteRingDeviceHandler, false)
                    val appSettings = component.appSettings()
                    val cacheModule = component.featureModule
                    val permissionStore = component.permissionStore()
                    val faceRingtoneCache = component.faceRingtoneCacheProvider.get() as FaceRingtoneCache
                    // CacheBinding is built with 7 over component.permissionStore() and the
                    // FaceRingtoneCache of id 104.
                    val cacheBinding = CacheBinding(7, permissionStore, faceRingtoneCache)
                    val compositeHolder = component.compositeHolder()
                    val systemCheckManager = component.systemCheckManagerProvider.get() as SystemCheckManager
                    // The processor takes six arguments: app scope, handler binding, app settings,
                    // cache binding, composite holder, and the SystemCheckManager of id 91.
                    val processor = RingEventProcessor(appScope, handlerBinding, appSettings, cacheBinding, compositeHolder, systemCheckManager)
                    // Its collection of the dalnoras' ring commands runs on the app scope, as kinds 129 and 132 launch theirs.
                    CoroutineLauncher.launchDefault(appScope, null, null, CoroutineLambda(processor, null, null, null, 27), 3)
                    processor
                }
                // Nothing is launched here. RemoteRingProcessor receives the app scope directly,
                // together with a TaggedSource built with 5 over the handler of id 75 and the
                // per-Dalnora presenter.
                124 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val module = component.featureModule
                    val remoteRingDalnoraHandler = component.remoteRingDalnoraHandlerProvider.get()
                            as RemoteRingDalnoraHandler
                    val handlerSource = TaggedSource(remoteRingDalnoraHandler, 5)
                    val perDalnoraNotificationPresenter = component.perDalnoraNotificationPresenterProvider.get()
                            as PerDalnoraNotificationPresenter
                    RemoteRingProcessor(appScope, handlerSource, perDalnoraNotificationPresenter)
                }
                // This has the same shape as id 124, with the share event interactor of id 126
                // wrapped with 14 and the share presenter of id 127.
                125 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val module = component.featureModule
                    val shareEventInteractor = component.shareEventInteractorProvider.get() as ShareEventInteractor
                    val interactorSource = TaggedSource(shareEventInteractor, 14)
                    val shareNotificationPresenter = component.shareNotificationPresenterProvider.get()
                            as ShareNotificationPresenter
                    ShareEventProcessor(appScope, interactorSource, shareNotificationPresenter)
                }
                // ShareEventInteractor reads the user query (id 52), Dalnora query (id 15), color
                // query (id 51) and device query (id 50) interactors. All four take the
                // DeviceManager, so this branch resolves it as well.
                126 -> {
                    val eventBus = component.eventBusProvider.get() as EventBus
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val dalnoraRepository = component.dalnoraRepository()
                    val userQueryInteractor = component.userQueryInteractorProvider.get() as UserQueryInteractor
                    val dalnoraQueryInteractor = component.dalnoraQueryInteractorProvider.get() as DalnoraQueryInteractor
                    val dalnoraColorQueryInteractor = component.dalnoraColorQueryInteractorProvider.get()
                            as DalnoraColorQueryInteractor
                    val deviceQueryInteractor = component.deviceQueryInteractorProvider.get() as DeviceQueryInteractor
                    ShareEventInteractor(
                        eventBus,
                        appScope,
                        dalnoraRepository,
                        userQueryInteractor,
                        dalnoraQueryInteractor,
                        dalnoraColorQueryInteractor,
                        deviceQueryInteractor
                    )
                }
                127 -> {
                    val context = component.applicationContextModule.context
                    ShareNotificationPresenter(context)
                }
                128 -> {
                    val context = component.applicationContextModule.context
                    GeneralNotificationPresenter(context)
                }
                129 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val module = component.featureModule
                    val dalnoraInRangeHandler = component.dalnoraInRangeHandlerProvider.get() as DalnoraInRangeHandler
                    val handlerSource = TaggedSource(dalnoraInRangeHandler, 4)
                    val perDalnoraNotificationPresenter = component.perDalnoraNotificationPresenterProvider.get()
                            as PerDalnoraNotificationPresenter
                    val inRangeSoundPlayerHelper = component.inRangeSoundPlayerHelperProvider.get()
                            as InRangeSoundPlayerHelper
                    val processor = InRangeEventProcessor()
                    // The same launch pattern applies here. The launched lambda joins events from
                    // DalnoraInRangeHandler with the per-Dalnora presenter and the sound helper,
                    // and InRangeEventProcessor is returned on its own.
                    CoroutineLauncher.launchDefault(
                        appScope,
                        null,
                        null,
                        CoroutineLambda(handlerSource, perDalnoraNotificationPresenter, inRangeSoundPlayerHelper, null, 25),
                        3
                    )
                    processor
                }
                // The handler is constructed with no arguments, and its events property is then
                // set to a flow made by FlowOps.fromBlock from an EventSubscriptionLambda built
                // with 2 over component.eventStream(). Id 133 instead passes eventStream straight
                // to DalnoraFoundHandler's constructor.
                130 -> {
                    val module = component.featureModule
                    val eventStream = component.eventStream()
                    val handler = DalnoraInRangeHandler()
                    handler.events = FlowOps.fromBlock(EventSubscriptionLambda(eventStream, 2))
                    handler
                }
                131 -> {
                    val context = component.applicationContextModule.context
                    InRangeSoundPlayerHelper(context)
                }
                132 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val module = component.featureModule
                    val dalnoraFoundHandler = component.dalnoraFoundHandlerProvider.get() as DalnoraFoundHandler
                    val handlerSource = TaggedSource(dalnoraFoundHandler, 17)
                    val perDalnoraNotificationPresenter = component.perDalnoraNotificationPresenterProvider.get()
                            as PerDalnoraNotificationPresenter
                    val analytics = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
                    val analyticsReporter = AnalyticsReporter(analytics, 1)
                    val processor = FoundEventProcessor()
                    // The same launch pattern applies to found events. The lambda joins
                    // DalnoraFoundHandler with the per-Dalnora presenter and an AnalyticsReporter
                    // built with 1.
                    CoroutineLauncher.launchDefault(
                        appScope,
                        null,
                        null,
                        CoroutineLambda(handlerSource, perDalnoraNotificationPresenter, analyticsReporter, null, 24),
                        3
                    )
                    processor
                }
                // DalnoraFoundHandler takes component.eventStream() in its constructor, so no
                // property is set after construction, unlike id 130.
                133 -> {
                    val module = component.featureModule
                    val eventStream = component.eventStream()
                    DalnoraFoundHandler(eventStream)
                }
                // RingtoneSynchronizer aliases app.ringtone.FaceRingtoneCache, a different class
                // from the FaceRingtoneCache alias of app.storage.FileStore. It takes user
                // settings, the permission store, the ringtone query interactor of id 135 and the
                // file cache of id 104. RingtoneSyncLauncher then pairs it with the app scope.
                134 -> {
                    val module = component.featureModule
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val userSettings = component.userSettings()
                    val permissionStore = component.permissionStore()
                    val faceRingtoneQueryInteractor = component.faceRingtoneQueryInteractorProvider.get()
                            as FaceRingtoneQueryInteractor
                    val faceRingtoneCache = component.faceRingtoneCacheProvider.get() as FaceRingtoneCache
                    val synchronizer = RingtoneSynchronizer(
                        userSettings,
                        permissionStore,
                        faceRingtoneQueryInteractor,
                        faceRingtoneCache
                    )
                    RingtoneSyncLauncher(appScope, synchronizer)
                }
                // FaceRingtoneQueryInteractor, an alias of RepositoryBundle, takes the dispatcher,
                // the app scope and a new DalnoraNetworkApi. This is the same order used by ids
                // 140, 148, 150, 151 and 152.
                135 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val dispatcher = AppDispatchers.workDispatcher()
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val dalnoraNetworkApi = DalnoraNetworkApi(apiDispatcher, httpClientProvider)
                    FaceRingtoneQueryInteractor(dispatcher, appScope, dalnoraNetworkApi)
                }
                136 -> {
                    val context = component.applicationContextModule.context
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val permissionGrantedMonitor = component.permissionGrantedMonitorProvider.get()
                            as PermissionGrantedMonitor
                    PermissionStateTracker(context, appScope, permissionGrantedMonitor)
                }
                // NotificationDispatcher, an alias of DeviceBundle, takes the two presenters also
                // combined in id 9 and a third value from component.messageLifecycleHost().
                137 -> {
                    val appMessageNotificationPresenter = component.appMessageNotificationPresenterProvider.get()
                            as AppMessageNotificationPresenter
                    val perDalnoraNotificationPresenter = component.perDalnoraNotificationPresenterProvider.get()
                            as PerDalnoraNotificationPresenter
                    val messageLifecycleHost = component.messageLifecycleHost()
                    NotificationDispatcher(
                        appMessageNotificationPresenter,
                        perDalnoraNotificationPresenter,
                        messageLifecycleHost
                    )
                }
                // MessageAggregator takes Dispatchers.Default first and then five sources: the app
                // message interactor wrapped in MessageSource, QueryBindings built with 8, 10 and
                // 9 over the empty battery, Dalnora and upgrade interactors, and a
                // FirmwareQueryBinding built with 13.
                138 -> {
                    val sharedDispatcher = Dispatchers.Default
                    com.bumptech.glide.c_2.h(sharedDispatcher)
                    val appMessageModule = component.featureModule
                    val appMessageQueryInteractor = component.appMessageQueryInteractorProvider.get()
                            as AppMessageQueryInteractor
                    val messageSource = MessageSource(appMessageQueryInteractor)
                    val emptyBatteryModule = component.featureModule
                    val emptyBatteryMessageQueryInteractor = component.emptyBatteryMessageQueryInteractorProvider.get()
                            as EmptyBatteryMessageQueryInteractor
                    // QueryBinding is an alias of app.core.ValueHolder. The numbers 8, 10 and 9
                    // are fixed per source and are passed in that order to the aggregator.
                    val emptyBatteryBinding = QueryBinding(emptyBatteryMessageQueryInteractor, 8)
                    val dalnoraModule = component.featureModule
                    val dalnoraQueryInteractor = component.dalnoraQueryInteractorProvider.get() as DalnoraQueryInteractor
                    val dalnoraBinding = QueryBinding(dalnoraQueryInteractor, 10)
                    val upgradeModule = component.featureModule
                    val upgradeOldDalnoraMessageQueryInteractor = component
                            .upgradeOldDalnoraMessageQueryInteractorProvider.get()
                            as UpgradeOldDalnoraMessageQueryInteractor
                    val upgradeBinding = QueryBinding(upgradeOldDalnoraMessageQueryInteractor, 9)
                    val firmwareModule = component.featureModule
                    val firmwareUpdateMessageQueryInteractor = component.firmwareUpdateMessageQueryInteractorProvider
                            .get() as FirmwareUpdateMessageQueryInteractor
                    val firmwareBinding = FirmwareQueryBinding(firmwareUpdateMessageQueryInteractor, 13)
                    MessageAggregator(
                        sharedDispatcher,
                        messageSource,
                        emptyBatteryBinding,
                        dalnoraBinding,
                        upgradeBinding,
                        firmwareBinding
                    )
                }
                // NotificationPreferences aliases PermissionRequestTracker and is built over the
                // key-value source of id 7.
                139 -> {
                    val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                            as KeyValueLocalDataSource
                    NotificationPreferences(keyValueLocalDataSource)
                }
                // DeviceNetworkRepository takes a work dispatcher, the app scope and a new
                // DeviceNetworkApi, in the dispatcher, scope, API order.
                140 -> {
                    val dispatcher = AppDispatchers.workDispatcher()
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val deviceNetworkApi = DeviceNetworkApi(apiDispatcher, httpClientProvider)
                    DeviceNetworkRepository(dispatcher, appScope, deviceNetworkApi)
                }
                141 -> {
                    val analytics = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
                    EventLogger(analytics)
                }
                // UserCommandsInteractor takes the DeviceManager, a new DeviceNetworkApi, the app
                // scope and one work dispatcher.
                142 -> {
                    val director = component.directorImplProvider.get() as DeviceManager
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val deviceNetworkApi = DeviceNetworkApi(apiDispatcher, httpClientProvider)
                    val applicationScope = component.appScopeProvider.get() as TaskScope
                    val dispatcher = AppDispatchers.workDispatcher()
                    UserCommandsInteractor(director, deviceNetworkApi, applicationScope, dispatcher)
                }
                // AddressService wraps AddressResolver together with the app scope. The resolver
                // combines the context, an AddressLookup (AndroidReverseGeocoder) on the work
                // dispatcher, and the address cache.
                143 -> {
                    val module = component.locationModule
                    val context = component.applicationContextModule.context
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val addressCache = component.addressCacheProvider.get() as AddressCache
                    val dispatcher = AppDispatchers.workDispatcher()
                    val addressLookup = AddressLookup(context, dispatcher)
                    val addressResolver = AddressResolver(context, addressLookup, addressCache)
                    AddressService(addressResolver, appScope)
                }
                // PlaceRepository, an alias of LocationResponseCache, wraps a PlaceSource built
                // from the context, the app scope and a work dispatcher.
                144 -> {
                    val context = component.applicationContextModule.context
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val dispatcher = AppDispatchers.workDispatcher()
                    val placeSource = PlaceSource(context, appScope, dispatcher)
                    PlaceRepository(placeSource)
                }
                // This is the command half of the generic message pair. Like id 25, it reads
                // component.genericMessageDataSource() on each call.
                145 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val dataSource = component.genericMessageDataSource()
                    GenericMessageCommandsInteractor(appScope, dataSource)
                }
                146 -> {
                    val keyValueLocalDataSource = component.keyValueLocalDataSourceProvider.get()
                            as KeyValueLocalDataSource
                    LocalPreferences(keyValueLocalDataSource)
                }
                // ShareCommandsInteractor takes Dispatchers.Default and the work dispatcher, the
                // app scope, the DeviceManager, a new DalnoraNetworkApi, and a RealmDataSource for
                // ShareRecord with RecordConverter(12). That is the converter number also used for
                // session records in id 3.
                147 -> {
                    val sharedDispatcher = Dispatchers.Default
                    com.bumptech.glide.c_2.h(sharedDispatcher)
                    val dispatcher = AppDispatchers.workDispatcher()
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val directorImpl = component.directorImplProvider.get() as DeviceManager
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val dalnoraNetworkApi = DalnoraNetworkApi(apiDispatcher, httpClientProvider)
                    val realmFactory = component.realmFactoryProvider.get() as RealmFactory
                    val dataDispatcher = AppDispatchers.dataDispatcher()
                    val recordClass = ShareRecord::class
                    val converter = RecordConverter(12)
                    val dataSource = RealmDataSource(realmFactory, dataDispatcher, recordClass, converter)
                    ShareCommandsInteractor(sharedDispatcher, dispatcher, appScope, directorImpl, dalnoraNetworkApi, dataSource)
                }
                148 -> {
                    val dispatcher = AppDispatchers.workDispatcher()
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val dalnoraNetworkApi = DalnoraNetworkApi(apiDispatcher, httpClientProvider)
                    DalnoraNetworkRepository(dispatcher, appScope, dalnoraNetworkApi)
                }
                149 -> {
                    val analytics = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
                    ScreenLogger(analytics)
                }
                150 -> {
                    val dispatcher = AppDispatchers.workDispatcher()
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val userNetworkApi = UserNetworkApi(apiDispatcher, httpClientProvider)
                    ShareInvitationRepository(dispatcher, appScope, userNetworkApi)
                }
                151 -> {
                    val dispatcher = AppDispatchers.workDispatcher()
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val userNetworkApi = UserNetworkApi(apiDispatcher, httpClientProvider)
                    ShareLinkRepository(dispatcher, appScope, userNetworkApi)
                }
                152 -> {
                    val appScope = component.appScopeProvider.get() as TaskScope
                    val dispatcher = AppDispatchers.workDispatcher()
                    val apiDispatcher = AppDispatchers.workDispatcher()
                    val httpClientProvider = component.httpClientProviderProvider.get() as HttpClientProvider
                    val deviceNetworkApi = DeviceNetworkApi(apiDispatcher, httpClientProvider)
                    DeviceSyncRepository(dispatcher, appScope, deviceNetworkApi)
                }
                // DirectorEventBridge, an alias of ConfigHolder, takes only the DeviceManager, so
                // building it resolves id 16's chain.
                153 -> {
                    val directorImpl = component.directorImplProvider.get() as DeviceManager
                    DirectorEventBridge(directorImpl)
                }
                // EventBusListener takes the bus first and the scope second. DalnoraEventCollector
                // in id 157 takes the same two values in the same order.
                154 -> {
                    val appCoroutineScope = component.appScopeProvider.get() as TaskScope
                    val eventBus = component.eventBusProvider.get() as EventBus
                    EventBusListener(eventBus, appCoroutineScope)
                }
                // The PlacesClient read through placesClientProvider, the type id 156 returns, is
                // wrapped in PlacesClientLookup before PlaceSearchInteractor receives it together
                // with a work dispatcher.
                155 -> {
                    val dispatcher = AppDispatchers.workDispatcher()
                    val placesClient = places.request.PlacesClientLookup(component.placesClientProvider.get() as com.google.android.libraries.places.api.net.PlacesClient)
                    PlaceSearchInteractor(dispatcher, placesClient)
                }
                156 -> {
                    val context = component.applicationContextModule.context
                    // The Places SDK is set up with the app's key (places_api_key), then makes the client.
                    PlacesSetup.initializeWithNewPlacesApiEnabled(context, context.getString(net.dalnora.app.R.string.places_api_key))
                    // The Places SDK requires initialization before createClient is called;
                    // calling createClient without it throws IllegalStateException. That is why
                    // the two calls keep this order.
                    PlacesSetup.createClient(context)
                }
                // DalnoraEventCollector, an alias of DalnoraSelfieListener, takes the event bus
                // and the app scope.
                157 -> {
                    val eventBus = component.eventBusProvider.get() as EventBus
                    val appCoroutineScope = component.appScopeProvider.get() as TaskScope
                    DalnoraEventCollector(eventBus, appCoroutineScope)
                }
                // BackgroundMonitor, an alias of PushTokenRegistrar, is built from the context,
                // the app scope and a work dispatcher. It is DeviceManager's eighth argument.
                158 -> {
                    val context = component.applicationContextModule.context
                    val applicationScope = component.appScopeProvider.get() as TaskScope
                    val dispatcher = AppDispatchers.workDispatcher()
                    BackgroundMonitor(context, applicationScope, dispatcher)
                }
                // Ids 159 to 161 continue the EvroTraSettingsViewModel sequence from create(): 159
                // passes 8, 160 passes 9 and 161 passes 10, each together with this provider.
                159 -> EvroTraSettingsViewModel(this, 8)
                160 -> EvroTraSettingsViewModel(this, 9)
                161 -> EvroTraSettingsViewModel(this, 10)
                else -> throw AssertionError(switchId)
            }
            else -> throw AssertionError(switchId)
        }
    }
}
