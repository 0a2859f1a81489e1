package keepalive

import android.app.Service
import app.di.ServiceComponentManager
import app.keepalive.KeepAliveStarter
import app.notification.ForegroundServiceNotifier
import com.google.firebase.analytics.FirebaseAnalytics
import component.ServiceComponentImpl
import injection.ComponentHolder
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger
import net.dalnora.app.keepalive.KeepAliveService

/**
 * Injecting base of [KeepAliveService]: builds the service component on first use and fills the
 * service's dependencies from the application component in [onCreate], before the service's own
 * onCreate body runs.
 */
abstract class KeepAliveBaseService : Service(), ComponentHolder {
    private val componentLock = Any()

    /** Volatile for the double-checked lazy creation in [component]. */
    @Volatile private var componentManager: ServiceComponentManager? = null
    private var injected = false

    override fun component(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.value
    }

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    /** Runs once; later calls (a recreated service gets a new instance) do nothing. */
    private fun inject() {
        if (!injected) {
            injected = true
            val service = this as KeepAliveService
            val appComponent = (component() as ServiceComponentImpl).appComponent
            service.appLifecycleEventsLogger =
                AppLifecycleEventsLogger(appComponent.firebaseAnalyticsProvider.get() as FirebaseAnalytics)
            service.keepAliveManager = appComponent.keepAliveManagerProvider.get() as KeepAliveStarter
            service.foregroundServiceNotificationPresenter =
                appComponent.foregroundServiceNotificationPresenterProvider.get() as ForegroundServiceNotifier
        }
    }
}
