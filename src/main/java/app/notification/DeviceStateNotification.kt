/*
 * Builds a PendingIntent that opens a requested activity with the main screen beneath it in a
 * synthetic back stack, so going back from that activity lands on the main screen.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.layout.k0_2
import androidx.core.app.TaskStackBuilder
import app.device.DeviceStateInfo
import net.dalnora.app.ui.mainscreen.MainScreenIntents

internal class DeviceStateNotification(
    context: Context,
    private val deviceStateInfo: DeviceStateInfo
) : k0_2(context) {

    companion object {
        fun createPendingIntent(notification: DeviceStateNotification, intentWish: Intent): PendingIntent? {
            val context = notification.Y as Context
            // The main screen is placed below the requested activity in the back stack.
            val mainScreenIntent =
                MainScreenIntents.createIntent(context)

            val builder = TaskStackBuilder.create(context).apply {
                // Intents are stacked bottom first; swapping these two calls would put the main
                // screen on top of the requested activity.
                addNextIntent(mainScreenIntent)
                addNextIntent(intentWish)
            }

            // Request code 1 is fixed for every call, FLAG_UPDATE_CURRENT lets a matching earlier
            // PendingIntent take the new extras, and FLAG_IMMUTABLE keeps receivers from changing
            // the intent.
            return builder.getPendingIntent(
                1,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
