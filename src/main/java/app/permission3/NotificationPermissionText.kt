/*
 * Builds the notification-permission hint. It returns either a plain settings instruction or a
 * formatted hint that embeds the quoted allow label in bold.
 */
package app.permission3

import android.content.Context
import net.dalnora.app.R
import text.TextHighlighter

internal object NotificationPermissionText {

    fun buildNotificationPermissionHint(context: Context, showSettingsInstructions: Boolean): CharSequence {
        if (showSettingsInstructions) {
            return context.getString(R.string.CyteRia_Notification_Permissions_InstructionSettings)
        }

        val alwaysAllowText = context.getString(R.string.AddDalnora_LocationPermissions_Allow)
        // The same quoted string is both inserted into the format and passed for bolding, so the
        // highlighter can find it in the text.
        val quotedAlwaysAllowText = PermissionFlows.getQuotedLocationPermissionString(context, alwaysAllowText)
        val text = context.getString(R.string.CyteRia_LocationPermissions_Hint_Format, quotedAlwaysAllowText)
        return TextHighlighter.boldSubstrings(text, false, quotedAlwaysAllowText)
    }
}
