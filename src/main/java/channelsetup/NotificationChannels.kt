package channelsetup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import channels.NoSound
import net.dalnora.app.R
import sound.CustomSound
import sound.EvroTraType
import sound.UriSound

/**
 * Creates the app's notification channels with the settings their [EvroTraType] entry gives.
 * Creating a channel that already exists only updates its name (the system keeps the user's
 * choices), so this runs on every start.
 */
object NotificationChannels {

    @JvmStatic
    fun create(notificationManager: NotificationManager, context: Context, type: EvroTraType) {
        val channel = NotificationChannel(type.id, context.getString(nameRes(type)), type.importance)
        when (val sound = type.sound) {
            is CustomSound -> channel.setSound(sound.buildResourceUri(context), notificationAudio())
            is UriSound -> channel.setSound(sound.uri, notificationAudio())
            NoSound.instance -> channel.setSound(null, null)
            // The system default sound stays as the channel has it.
            else -> Unit
        }
        channel.enableLights(type.lights)
        channel.enableVibration(type.vibrate)
        channel.lockscreenVisibility =
            if (type.publicVisibility) Notification.VISIBILITY_PUBLIC else Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(channel)
    }

    private fun notificationAudio(): AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

    /** The user-visible channel name, shown in the system's notification settings. */
    private fun nameRes(type: EvroTraType): Int = when (type) {
        EvroTraType.ESSENTIAL_ALERTS -> R.string.notification_channel_essential_alerts
        EvroTraType.OUT_OF_RANGE_ALERTS -> R.string.notification_channel_out_of_range_alerts
        EvroTraType.RING_YOUR_PHONE -> R.string.notification_channel_ring_your_phone
        EvroTraType.VOICE_CONTROL_DALNORA -> R.string.notification_channel_voice_control_dalnora
        EvroTraType.BATTERY_SAVER_ALERTS -> R.string.notification_channel_battery_saver_alerts
        EvroTraType.DALNORA_CONNECTION_ASSISTANT -> R.string.notification_channel_dalnora_connection_assistant
        EvroTraType.MESSAGES -> R.string.notification_channel_messages
        EvroTraType.FOREGROUND_SERVICE -> R.string.notification_channel_foreground_service
    }
}
