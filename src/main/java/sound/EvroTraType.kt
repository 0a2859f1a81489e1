package sound

import channels.DefaultSound
import channels.NoSound

/**
 * The notification channels of the app. Each channel is created once with these settings
 * (see the channel setup at start); notifications are then posted to it by id.
 *
 * - [id] the channel id under which the system keeps the channel;
 * - [importance] a NotificationManager importance (2 low, 3 default, 4 high); the builder maps it
 *   to the matching priority for systems without channels;
 * - [sound] what the channel plays: the out-of-range alert has the app's own sound, the
 *   foreground-service notice none, every other channel the system default;
 * - [lights], [vibrate] whether alerts of the channel blink the light and vibrate;
 * - [publicVisibility] whether the content shows on a locked screen.
 */
enum class EvroTraType(
    val id: String,
    val importance: Int,
    val sound: NotificationSound,
    val lights: Boolean,
    val vibrate: Boolean,
    val publicVisibility: Boolean,
) {
    ESSENTIAL_ALERTS("essential_alerts", 4, DefaultSound.instance, true, true, true),
    OUT_OF_RANGE_ALERTS("out_of_range_alerts", 4, CustomSound(), true, true, true),
    RING_YOUR_PHONE("ring_your_phone", 4, DefaultSound.instance, true, true, true),
    VOICE_CONTROL_DALNORA("voice_control_dalnora", 4, DefaultSound.instance, true, true, true),
    BATTERY_SAVER_ALERTS("battery_saver_alerts", 4, DefaultSound.instance, true, true, false),
    DALNORA_CONNECTION_ASSISTANT("dalnora_connection_assistant", 4, DefaultSound.instance, true, true, false),
    MESSAGES("messages", 3, DefaultSound.instance, false, false, false),
    FOREGROUND_SERVICE("foreground_service", 2, NoSound.instance, false, false, false),
}
