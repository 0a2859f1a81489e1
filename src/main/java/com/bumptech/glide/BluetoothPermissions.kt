@file:JvmName("BluetoothPermissions")

package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Whether the app may scan for and connect to Bluetooth devices. Before API 31 these permissions
 * do not exist, so they count as granted.
 */
fun Context.e(): Boolean {
    if (Build.VERSION.SDK_INT >= 31) {
        return checkSelfPermission("android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED
    }
    return true
}
