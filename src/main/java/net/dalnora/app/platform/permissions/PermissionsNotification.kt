package net.dalnora.app.platform.permissions

import android.content.Context
import app.notification.PermissionAlertHandler

/**
 * The missing-permission alert (PermissionAlertHandler's essential alert, id 1150, no tag).
 * PlatformPermissionsCheckWorker removes it once every permission the platform needs is held.
 */
object PermissionsNotification {

    @JvmStatic
    fun cancel(context: Context) {
        PermissionAlertHandler(context).J().cancel(1150, null)
    }
}
