package app.cyteria

import android.content.Context
import app.device.DeviceStateInfo
import app.map.cluster.PermissionStore
import app.monitoring.PermissionGrantedMonitor
import kotlinx.coroutines.CoroutineScope

/**
 * Warns about device states that keep the Dalnoras from working (the conditions of
 * [ConditionsState]) through the device state notification presenter; built by the component
 * (id 47) and handed to AppLifecycle.
 */
class DeviceStateWarningManager(
    val context: Context,
    val appScope: CoroutineScope,
    val notificationPresenter: Any,
    val deviceStateInfo: DeviceStateInfo,
    val userSettings: Any,
    val serviceHelper: Any,
    val permissionStore: PermissionStore,
    val permissionGrantedMonitor: PermissionGrantedMonitor,
    val taskRunner: Any,
)
