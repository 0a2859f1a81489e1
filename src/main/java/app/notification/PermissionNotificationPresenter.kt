package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2
import app.monitoring.PermissionGrantedMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Presents the permission notifications through the shared notification helper. AppDirector
 * refreshes it on every DalnoraRefreshEvent.
 */
class PermissionNotificationPresenter(
    context: Context,
    private val appCoroutineScope: CoroutineScope,
    val userSettings: Any,
    private val permissionGrantedMonitor: PermissionGrantedMonitor,
) : k0_2(context), DeviceRefresher {

    /** Checks the permissions again in the app scope; the caller does not wait for it. */
    override fun refresh() {
        appCoroutineScope.launch { permissionGrantedMonitor.checkPermissions() }
    }
}
