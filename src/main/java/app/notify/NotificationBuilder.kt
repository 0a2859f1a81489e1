package app.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Builder of the app's notifications: a NotificationCompat builder whose parts the content
 * builders set as properties. [notification] holds the fields set on the notification itself (the
 * small icon and the delete intent), which build applies. [tag] is the tag the notification is
 * posted under, so notifications with the same id but different tags stand side by side.
 */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {

    /** Fields set directly on the notification; build applies its icon and delete intent. */
    @get:JvmName("notificationFields")
    val notification: Notification = Notification()

    var category: String? = null
        @JvmName("assignCategory") set(value) {
            field = value
            setCategory(value)
        }

    var contentIntent: PendingIntent? = null
        @JvmName("assignContentIntent") set(value) {
            field = value
            setContentIntent(value)
        }

    var contentText: CharSequence? = null
        @JvmName("assignContentText") set(value) {
            field = limitLength(value)
            setContentText(value)
        }

    var group: String? = null
        @JvmName("assignGroup") set(value) {
            field = value
            setGroup(value)
        }

    var color: Int = Notification.COLOR_DEFAULT
        @JvmName("colorValue") get
        @JvmName("assignColor") set(value) {
            field = value
            setColor(value)
        }

    var tag: String? = null

    fun setTitle(title: CharSequence?): NotificationBuilder {
        setContentTitle(title)
        return this
    }

    override fun build(): Notification {
        if (notification.icon != 0) {
            setSmallIcon(notification.icon)
        }
        notification.deleteIntent?.let { setDeleteIntent(it) }
        return super.build()
    }

    companion object {
        /** Longest text a notification keeps; longer text is cut to this many characters. */
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** [text] cut to the length a notification keeps; null stays null. */
        @JvmStatic
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
