package app.permissions

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import app.guide.actions.BackgroundLocation
import app.guide.actions.DeviceSettingType
import app.guide.actions.NearbyDevices
import app.guide.actions.Notifications
import app.guide.actions.PhysicalActivity
import app.guide.actions.RuntimePermission
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart
import app.miui.AutostartReader
import app.permission3.BatteryOptimizationUtils
import autostart.AutostartState

/**
 * Reads whether one device setting is in place: true when granted, false when missing, null when
 * the state can't be read (PermissionPresenter counts null as granted).
 */
object PermissionChecker {

    @JvmStatic
    fun isGranted(application: Application, permission: DeviceSettingType): Boolean? = when (permission) {
        is RuntimePermission -> !existsOnThisVersion(permission) || permission.permissions.all {
            application.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
        UnrestrictedBattery.INSTANCE -> BatteryOptimizationUtils.isIgnoringBatteryOptimizations(application)
        XiaomiAutostart.INSTANCE -> try {
            when (AutostartReader.read(application)) {
                AutostartState.ENABLED -> true
                AutostartState.DISABLED -> false
                else -> null
            }
        } catch (e: Exception) {
            // Off MIUI the reader throws; the state can't be told.
            null
        }
        else -> null
    }

    /** Permissions added in later API levels count as granted before them (as PermissionUtils does). */
    private fun existsOnThisVersion(permission: RuntimePermission): Boolean = when (permission) {
        Notifications.INSTANCE -> Build.VERSION.SDK_INT >= 33
        BackgroundLocation.INSTANCE, PhysicalActivity.INSTANCE -> Build.VERSION.SDK_INT >= 29
        NearbyDevices.INSTANCE -> Build.VERSION.SDK_INT >= 31
        else -> true
    }
}
