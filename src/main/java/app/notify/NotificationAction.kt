package app.notify

import android.app.PendingIntent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat

/**
 * A notification action button with [title] that fires [intent]; [extras] go with it. Text inputs
 * and data-only inputs are both added as remote inputs (the builder sorts them by their data-only
 * flag); a null array adds none.
 */
fun NotificationAction(
    icon: IconCompat?,
    title: CharSequence?,
    intent: PendingIntent?,
    extras: Bundle?,
    remoteInputs: Array<RemoteInput>?,
    dataOnlyRemoteInputs: Array<RemoteInput>?,
    allowGeneratedReplies: Boolean,
    showsUserInterface: Boolean
): NotificationCompat.Action {
    val builder = NotificationCompat.Action.Builder(icon, title, intent)
    if (extras != null) builder.addExtras(extras)
    remoteInputs?.forEach { builder.addRemoteInput(it) }
    dataOnlyRemoteInputs?.forEach { builder.addRemoteInput(it) }
    builder.setAllowGeneratedReplies(allowGeneratedReplies)
    builder.setShowsUserInterface(showsUserInterface)
    return builder.build()
}
