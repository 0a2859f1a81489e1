package app.ui.menu

import android.app.ActivityOptions
import android.app.PendingIntent
import androidx.annotation.RequiresApi

/**
 * Sends a menu entry's PendingIntent on API 34 and above. From API 34 an app must opt in for the
 * intent it sends to start an activity from the background, so the send carries options that allow
 * it; older releases call send() directly instead.
 */
@RequiresApi(34)
object PendingIntentLauncher {
    @JvmStatic
    fun send(pendingIntent: PendingIntent) {
        val options = ActivityOptions.makeBasic()
            .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        pendingIntent.send(options.toBundle())
    }
}
