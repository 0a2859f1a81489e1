package app.component

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.hibernation.HibernationCheckScheduler
import app.platform.PlatformStarter
import dispatchers.AppDispatchers
import net.dalnora.app.keepalive.requestpush.RequestRestartPushWorker
import net.dalnora.app.hibernation.AppHibernationCheckWorker
import net.dalnora.app.message.MessagesCheckWorker
import net.dalnora.app.notifications.NotAuthenticatedNotificationWorker
import net.dalnora.app.permission.monitoring.PermissionGrantedMonitorWorker
import net.dalnora.app.platform.PlatformRetryPlatformStartWorker
import net.dalnora.app.remoteconfig.UpdateRemoteConfigWorker
import notifier.MessageNotifier
import workerfactory.WorkerAssistedFactory

/**
 * The worker factory of SwitchingProvider ids 0, 8, 58, 60, 61, 64, 66, 67 and 159 to 161. kind picks the
 * worker class (the order MainApplication keys them in): 0 AppHibernationCheckWorker, 1
 * MessagesCheckWorker, 2 NotAuthenticatedNotificationWorker, 3 PermissionGrantedMonitorWorker, 4
 * PlatformRetryPlatformStartWorker, 5 RequestRestartPushWorker, 6 UpdateGarleMexWorker, 7
 * UpdateRemoteConfigWorker, 8 KeepAlivePermissionCheckerWorker, 9 PlatformPermissionsCheckWorker, 10
 * CyteRiaConditionsCheckWorker. Each create() builds a new worker with its dependency read from the
 * component at that time.
 */
class EvroTraSettingsViewModel(
    @JvmField val provider: SwitchingProvider,
    @JvmField val kind: Int
) : WorkerAssistedFactory {

    override fun create(context: Context, params: WorkerParameters): ListenableWorker {
        val component = provider.component
        return when (kind) {
            0 -> AppHibernationCheckWorker(
                context,
                params,
                component.appHibernationWarningManagerProvider.get() as HibernationCheckScheduler
            )
            1 -> MessagesCheckWorker(context, params, component.messagesCheckerProvider.get() as MessageNotifier)
            2 -> NotAuthenticatedNotificationWorker(context, params, component.batteryAlertBase.get())
            3 -> PermissionGrantedMonitorWorker(context, params, component.permissionGrantedMonitorProvider.get())
            4 -> PlatformRetryPlatformStartWorker(
                context,
                params,
                component.platformTokenManagerProvider.get() as PlatformStarter
            )
            5 -> RequestRestartPushWorker(
                context,
                params,
                data.RequestRestartPushImpl(
                    component.sessionStore(),
                    data.RestartPushRepository(
                        data.RestartPushRemoteDataSource(
                            AppDispatchers.workDispatcher(),
                            component.httpClientProviderProvider.get() as app.network3.HttpClientHolder,
                            component.sessionStore()
                        )
                    )
                )
            )
            7 -> UpdateRemoteConfigWorker(context, params, component.appInfoSource())
            6 -> net.dalnora.app.garlemex.UpdateGarleMexWorker(
                context,
                params,
                garlemex.UpdateGarleMexImpl(
                    context.applicationContext,
                    component.httpClientProviderProvider.get() as app.network3.HttpClientHolder,
                    component.sessionStore()
                )
            )
            8 -> net.dalnora.app.keepalive.permission.KeepAlivePermissionCheckerWorker(
                context,
                params,
                // The keep-alive start collects the monitor's permission state and retries on a grant.
                net.dalnora.app.keepalive.permission.KeepAlivePermissionChecker {
                    kotlinx.coroutines.runBlocking { component.permissionGrantedMonitorProvider.get().checkPermissions() }
                }
            )
            9 -> net.dalnora.app.platform.PlatformPermissionsCheckWorker(
                context,
                params,
                component.platformTokenManagerProvider.get() as PlatformStarter
            )
            10 -> net.dalnora.app.assistantnotification.CyteRiaConditionsCheckWorker(
                context,
                params,
                component.cyteRiaNotificationControlProvider.get()
            )
            else -> throw AssertionError(kind)
        }
    }
}
