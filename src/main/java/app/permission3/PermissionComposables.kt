package app.permission3

import android.content.Context


/**
 * Returns whether a permission is granted.
 */
fun isPermissionGranted(context: Context, permission: String): Boolean {
    return context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
}
