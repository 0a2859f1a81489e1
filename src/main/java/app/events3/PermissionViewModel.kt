/*
 * Backs the Xiaomi autostart permission flow. Each SyncSession member forwards to one
 * PermissionPresenter, the analytics and storage helpers are kept for the actions that use them,
 * and a Unit channel exposed as eventFlow carries one-off signals.
 */
package app.events3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.DalnoraState
import app.analytics3.MiscAnalytics
import app.analytics4.PermissionAnalytics
import app.guide.actions.DeviceSettingType
import app.guide.actions.PermissionDeniedType
import app.guide.actions.XiaomiAutostart
import app.notification.PermissionAlertHandler
import app.permission3.PermissionRequestTracker
import app.sync2.PermissionPresenter
import app.sync2.SyncSession
import app.tasks3.SuspendBlockLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PermissionViewModel(
    application: Application,
    val permissionAnalyticsContext: DalnoraState,
    val permissionEventsLogger: PermissionAnalytics,
    val permissionSettingsNotificationPresenter: PermissionAlertHandler,
    val permissionRepository: PermissionRequestTracker,
    val permissionObserver: MiscAnalytics,
) : AndroidViewModel(application), SyncSession {

    /**
     * Created with XiaomiAutostart, so permission, permissionState and every forwarded call refer
     * to that one setting.
     */
    val permissionController = PermissionPresenter(application, XiaomiAutostart)
    /**
     * A Channel built without a capacity is a rendezvous channel, so trySend reaches a collector
     * only if one is waiting on eventFlow. receiveAsFlow hands each signal to a single collector.
     */
    val _eventFlow = Channel<Unit>()
    val eventFlow = _eventFlow.receiveAsFlow()

    init {
        // Launched in viewModelScope, so the block is cancelled when the view model is cleared.
        viewModelScope.launch(block = SuspendBlockLambda(this, null, 11))
    }

    override fun checkPermission() {
        permissionController.checkPermission()
    }

    override val permissionState: StateFlow<*>
        get() = permissionController.permissionState

    override fun openSettings() {
        permissionController.openSettings()
    }

    override fun onPermissionDenied(permissionDeniedType: PermissionDeniedType) {
        permissionController.onPermissionDenied(permissionDeniedType)
    }

    override val permission: DeviceSettingType
        get() = permissionController.permission

    override fun onSettingsClosed() {
        permissionController.onSettingsClosed()
    }
}
