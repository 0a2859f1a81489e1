/*
 * Turns a device-setting permission into one call on the inherited k0_2 helper, passing the
 * essential-alerts type and a lambda that carries the permission.
 */
package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2
import sound.EvroTraType
import app.guide.actions.DeviceSettingType
import app.guide.actions.Notifications
import app.async2.LambdaDispatcher as IntentProviderLambda

/**
 * Shows an essential alert notification for a [DeviceSettingType] permission, except for [Notifications].
 */
class PermissionAlertHandler(
    context: Context,
) : k0_2(context) {

    fun showPermissionAlert(permission: DeviceSettingType) {

        // Returning here means no lambda is created for Notifications.
        if (permission is Notifications) return

        this.T(
            EvroTraType.ESSENTIAL_ALERTS,
            1150,
            null,
            IntentProviderLambda(20, this, permission),
        )
    }
}
