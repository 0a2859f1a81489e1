package net.dalnora.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Runtime permission checks the background workers make before they start the platform. The same
 * checks stand in com.bumptech.glide.d_2 (x, u, e).
 */
object PermissionUtils {

    /** Both fine and coarse location are granted. */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        isGranted(context, "android.permission.ACCESS_FINE_LOCATION") &&
            isGranted(context, "android.permission.ACCESS_COARSE_LOCATION")

    /** Background location; before API 29 it is part of location access and counts as granted. */
    @JvmStatic
    fun hasBackgroundLocationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 29 || isGranted(context, "android.permission.ACCESS_BACKGROUND_LOCATION")

    /** Bluetooth scan and connect; before API 31 these permissions do not exist and count as granted. */
    @JvmStatic
    fun hasBluetoothPermissions(context: Context): Boolean =
        Build.VERSION.SDK_INT < 31 ||
            (isGranted(context, "android.permission.BLUETOOTH_SCAN") &&
                isGranted(context, "android.permission.BLUETOOTH_CONNECT"))

    private fun isGranted(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
