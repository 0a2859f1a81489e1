package app.monitoring

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import kotlinx.coroutines.flow.MutableSharedFlow
import net.dalnora.app.util.PermissionUtils

/**
 * Watches the six permissions the tracker features need. Each flag is read from the system when
 * it is asked for, so it always reflects the current grant. The periodic
 * PermissionGrantedMonitorWorker calls [checkPermissions]; once all six are granted the worker is
 * no longer needed and is stopped, as the app does when the user signs in.
 */
class PermissionGrantedMonitor(private val context: Context) {

    /** Fine and coarse location. */
    val locationGranted: Boolean
        get() = PermissionUtils.hasLocationPermission(context)

    /** Background location (granted with location before API 29). */
    val backgroundLocationGranted: Boolean
        get() = PermissionUtils.hasBackgroundLocationPermission(context)

    /** Bluetooth connect (API 31+); the older Bluetooth permissions are granted at install. */
    val bluetoothGranted: Boolean
        get() = Build.VERSION.SDK_INT < 31 || isGranted("android.permission.BLUETOOTH_CONNECT")

    /** Notifications are allowed for the app (POST_NOTIFICATIONS from API 33). */
    val notificationsGranted: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The app is exempt from battery optimizations. */
    val batteryUnrestricted: Boolean
        get() = (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)
            ?.isIgnoringBatteryOptimizations(context.packageName) == true

    /** Nearby devices: Bluetooth scan and connect (API 31+). */
    val nearbyDevicesGranted: Boolean
        get() = PermissionUtils.hasBluetoothPermissions(context)

    /**
     * The granted permissions, emitted at each check ([monitor]): one action per granted permission,
     * in the order of the six flags above (ActionTypeA location, B background location, C Bluetooth,
     * D notifications, E unrestricted battery, F nearby devices). KeepAliveStartCoroutine collects it
     * and retries the keep-alive start on the first three.
     */
    val permissionState: MutableSharedFlow<DalnoraAction> = MutableSharedFlow(extraBufferCapacity = 6)

    /** Checks the permissions now; see [monitor]. */
    suspend fun checkPermissions() {
        monitor()
    }

    /** Reads all six permissions and stops the monitoring worker once every one is granted. */
    suspend fun monitor(): Any? {
        if (locationGranted) permissionState.tryEmit(ActionTypeA)
        if (backgroundLocationGranted) permissionState.tryEmit(ActionTypeB)
        if (bluetoothGranted) permissionState.tryEmit(ActionTypeC)
        if (notificationsGranted) permissionState.tryEmit(ActionTypeD)
        if (batteryUnrestricted) permissionState.tryEmit(ActionTypeE)
        if (nearbyDevicesGranted) permissionState.tryEmit(ActionTypeF)
        if (locationGranted && backgroundLocationGranted && bluetoothGranted && notificationsGranted &&
            batteryUnrestricted && nearbyDevicesGranted
        ) {
            // The unique work name of PermissionGrantedMonitorWorker (its WORK_TAG).
            WorkManager.getInstance(context).cancelUniqueWork("PermissionGrantedMonitorWorker")
        }
        return Unit
    }

    private fun isGranted(permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
