/*
 * Provides a permission's SyncSession by forwarding each of its methods to a PermissionPresenter
 * built from the application and the permission type. On creation it also queues one Unit event
 * for whoever collects eventFlow.
 */
package app.permission2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.DalnoraState
import app.analytics4.PermissionAnalytics
import app.guide.actions.DeviceSettingType
import app.guide.actions.PermissionDeniedType
import app.notification.PermissionAlertHandler
import app.sync2.PermissionPresenter
import app.sync2.SyncSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PermissionViewModel(
    application: Application,
    permission: DeviceSettingType,
    val permissionAnalyticsContext: DalnoraState,
    val permissionEventsLogger: PermissionAnalytics,
    val permissionSettingsNotificationPresenter: PermissionAlertHandler,
) : AndroidViewModel(application), SyncSession {

    val permissionPresenter = PermissionPresenter(application, permission)
    /**
     * With no capacity given, this is a rendezvous channel, so a send suspends until a collector
     * receives the value. Through receiveAsFlow, each element reaches only one collector.
     */
    val eventChannel = Channel<Unit>()
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // The send stays suspended until eventFlow is collected, and if viewModelScope is
        // cancelled first, the event is dropped.
        viewModelScope.launch {
            eventChannel.send(Unit)
        }
    }

    override fun getSink() = permissionPresenter.getSink()

    override fun getSource() = permissionPresenter.getSource()

    override fun flush() = permissionPresenter.flush()

    override fun setListener(permissionDeniedType: PermissionDeniedType) =
        permissionPresenter.setListener(permissionDeniedType)

    override fun reset() = permissionPresenter.reset()

    override fun close() = permissionPresenter.close()
}
