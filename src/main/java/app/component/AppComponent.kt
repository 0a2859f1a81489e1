package app.component

import activity.ActivityRecognitionTransitionBroadcastReceiverInjector
import app.di.AuthCallback
import callbacks.ComponentMarker
import android.content.Context
import androidx.fragment.app.t0_2
import app.dalnora.storage.PreferencesStore
import app.hibernation.HibernationPrefsStore
import app.lifecycle3.AppLifecycleObserver
import app.analytics3.AppEventLogger
import app.notification.AppMessageNotification
import app.notification.BatteryAlertBase
import app.notification.ConnectionAlertBase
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
import database.RealmFactory
import hibernation.AppHibernationWarningNotificationDismissedReceiverInjector
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lifecycle.AppInitializerEntryPoint
import net.dalnora.app.assistantnotification.CyteRiaNotificationControl
import net.dalnora.app.permission.monitoring.PermissionGrantedMonitorWorker
import ralrinex.StopRalriNexBroadcastReceiverInjector
import receivers.ReceiverComponent
import retained.RetainedComponentEntryPoint
import scoped.ScopedContext
import tracking.DataCollectionSettings
import workerfactory.WorkerAssistedFactory

/**
 * The application-wide component: it creates the program's singletons and hands out their
 * providers. Scoped bindings are wrapped in DoubleCheck, so each is built once, on first get(),
 * and shared by every later caller. Built once per process by MainApplication (through
 * SwitchingLambda kind 10 and ApplicationComponentManager); receivers, services, fragments and
 * view models reach it through the application and cast it to this class.
 */
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule,
) : GeneratedComponent,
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
        singleton { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    @JvmField val appScopeProvider: Provider<CoroutineScope> = scopeIOProvider

    @JvmField val firebaseAnalyticsProvider: Provider<FirebaseAnalytics> =
        singleton { FirebaseAnalytics.getInstance(context) }

    @JvmField val realmFactoryProvider: Provider<RealmFactory> = singleton { RealmFactory() }

    @JvmField val realmFactory: Provider<RealmFactory> = realmFactoryProvider

    /** The key-value store over the app's shared preferences. */
    @JvmField val keyValueStorageProvider: Provider<PreferencesStore> = singleton { PreferencesStore(context) }

    @JvmField val keyValueLocalDataSourceProvider: Provider<PreferencesStore> = keyValueStorageProvider

    @JvmField val preferencesStore: Provider<PreferencesStore> = keyValueStorageProvider

    @JvmField val keyValueRepositoryProvider: Provider<KeyValueRepository> =
        singleton { KeyValueRepository(keyValueStorageProvider.get()) }

    @JvmField val keyValueHolder: Provider<KeyValueHolder> =
        singleton { KeyValueHolder(keyValueStorageProvider.get()) }

    @JvmField val appearanceSettingsRepository: Provider<AppearanceSettingsRepository> =
        singleton { AppearanceSettingsRepository(keyValueStorageProvider.get()) }

    /** Which runtime permissions the user has already been asked for, kept in the key-value store. */
    @JvmField val permissionTrackerProvider: Provider<PermissionRequestTracker> =
        singleton { PermissionRequestTracker(keyValueStorageProvider.get()) }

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
    @JvmField val appLifecycleProvider: Provider<AppLifecycleObserver> = singleton { AppLifecycleObserver() }

    /** The six permissions the tracker features need, read from the system on each access. */
    @JvmField val permissionGrantedMonitorProvider: Provider<PermissionGrantedMonitor> =
        singleton { PermissionGrantedMonitor(context) }

    /** Shows and hides the CyteRia (connection assistant) notification; its checks run on the app scope. */
    @JvmField val cyteRiaNotificationControlProvider: Provider<CyteRiaNotificationControl> =
        singleton { CyteRiaNotificationControl(context, scopeIOProvider.get()) }

    /** The application context with the app scope, a new holder for each caller. */
    fun scopedContext(): ScopedContext = ScopedContext(context, scopeIOProvider.get())

    // Worker factories, one per worker class; the application keys them by the worker's class
    // name for its WorkerFactory.

    @JvmField val permissionGrantedMonitorWorkerProvider: Provider<WorkerAssistedFactory> =
        singleton {
            WorkerAssistedFactory { context, params ->
                PermissionGrantedMonitorWorker(context, params, permissionGrantedMonitorProvider.get())
            }
        }

    // Notification presenters, each on the application context.

    @JvmField internal val appMessageNotification: Provider<AppMessageNotification> =
        singleton { AppMessageNotification(context, appLifecycleProvider.get()) }

    @JvmField val batteryAlertBase: Provider<BatteryAlertBase> = singleton { BatteryAlertBase(context) }

    @JvmField val connectionAlertBase: Provider<ConnectionAlertBase> = singleton { ConnectionAlertBase(context) }

    @JvmField internal val hibernationWarningNotification: Provider<HibernationWarningNotification> =
        singleton { HibernationWarningNotification(context, HibernationPrefsStore(keyValueStorageProvider.get())) }

    @JvmField val resourceStringHelper: Provider<ResourceStringHelper> = singleton { ResourceStringHelper(context) }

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

    private fun <T : Any> singleton(create: () -> T): Provider<T> =
        DoubleCheck.provider(dagger.internal.Provider { create() })
}
