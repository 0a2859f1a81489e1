package androidx.compose.foundation.lazy.layout

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import channelchecks.ChannelChecks
import channels.DefaultSound
import channels.KeepSound
import channels.NoSound
import channelsetup.NotificationChannels
import kotlin.reflect.KProperty
import logging.AppLog
import notifications.NotificationSender
import sound.CustomSound
import sound.EvroTraType
import sound.UriSound

/**
 * One class serves several roles. `kind` records which constructor ran and so what [Y] holds, and
 * each method casts [Y] to the type its role needs, so calling a method meant for another kind
 * fails with ClassCastException. Kind 13 is the notification helper on a Context, kind 6 an
 * observable property holding its value, kind 8 a holder whose subclass keeps its own value in
 * [Y]. Its other roles were copies of library internals that nothing here reaches.
 */
open class k0_2 {

    private val kind: Int

    @JvmField
    var Y: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.Y = data
    }

    constructor(context: Context) {
        kind = 13
        Y = context
    }

    override fun toString() = when (kind) {
        5 -> {
            val values1 = Y as List<*>
            buildString {
                if (values1.isNotEmpty()) {
                    append("values=")
                    append(values1.toTypedArray().contentToString())
                }
            }
        }

        6 -> "ObservableProperty(value=$Y)"

        else -> super.toString()
    }

    // <editor-fold desc="Observable property (kind 6)">
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? = Y

    /**
     * Stores [value] and then reports the change to [y], also when the value is the same.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = Y
        Y = value
        y(property, oldValue, value)
    }

    /** Called after every change of the value. Subclasses react here. */
    open fun y(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}
    // </editor-fold>

    // <editor-fold desc="Notifications (kind 13)">
    /** Same as [buildNotification]. */
    fun E(channel: EvroTraType, configureBuilder: (NotificationCompat.Builder) -> Any?): Notification =
        buildNotification(channel, configureBuilder)

    fun buildNotification(
        channel: EvroTraType,
        configureBuilder: (NotificationCompat.Builder) -> Any?
    ): Notification {
        val context = Y as Context
        val resolvedSound = channel.sound
        val channelId = channel.id

        // A missing channel is logged and recreated. If the system NotificationManager is
        // unavailable, the notification is still built.
        if (!ChannelChecks.hasNotificationChannel(createNotificationManager(), channel)) {
            AppLog.log(5, null, NullPointerException("Notification channel $channelId is null. Creating it now."))
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            if (notificationManager == null) {
                AppLog.log(
                    6,
                    null,
                    NullPointerException("NotificationManager is null when creating channel $channelId")
                )
            } else {
                NotificationChannels.create(notificationManager, context, channel)
            }
        }
        val builder = app.notify.NotificationBuilder(context, channelId)

        // Channel importance translated to the matching notification priority.
        val importance = channel.importance
        // Importance 1 to 5 maps to priority -2 to 2, so 3 gives 0. Any other value falls back to
        // 0.
        val priorityValue = when (importance) {
            1 -> -2
            2 -> -1
            3 -> 0
            4 -> 1
            5 -> 2
            else -> 0
        }
        builder.setPriority(priorityValue)

        var defaults = if (channel.lights) Notification.DEFAULT_LIGHTS else 0
        val vibrate = channel.vibrate
        if (vibrate) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
        }
        // Only importance 4 and above with vibration off gets an explicit empty pattern.
        if (!vibrate && importance >= 4) {
            builder.setVibrate(LongArray(0))
        }

        // 1 is VISIBILITY_PUBLIC and 0 is VISIBILITY_PRIVATE.
        builder.setVisibility(if (channel.publicVisibility) 1 else 0)

        // KeepSound and UriSound leave the builder's sound untouched, and any other sound type
        // throws.
        if (resolvedSound == DefaultSound.instance)
            defaults = defaults or Notification.DEFAULT_SOUND
        else if (resolvedSound is CustomSound)
            builder.setSound(resolvedSound.buildResourceUri(context))
        else if (resolvedSound == NoSound.instance)
            builder.setSound(null)
        else if (resolvedSound != KeepSound.instance && resolvedSound !is UriSound)
            throw NoWhenBranchMatchedException()

        // This overwrites any defaults already on the notification, and FLAG_SHOW_LIGHTS follows
        // DEFAULT_LIGHTS.
        builder.setDefaults(defaults)

        // Runs last, so the callback can override everything set above.
        configureBuilder(builder)

        return builder.build()
    }

    /** Same as [showNotification]. */
    fun T(
        channel: EvroTraType,
        notificationId: Int,
        tag: String?,
        configureBuilder: (NotificationCompat.Builder) -> Any?
    ) = showNotification(channel, notificationId, tag, configureBuilder)

    fun showNotification(
        channel: EvroTraType,
        notificationId: Int,
        tag: String?,
        configureBuilder: (NotificationCompat.Builder) -> Any?
    ) {
        // The notification is built only for an enabled channel, and posted only if the channel
        // exists after building. A SecurityException is logged and swallowed.
        if (!ChannelChecks.isChannelDisabled(createNotificationManager(), Y as Context, channel)) {
            val notification = buildNotification(channel, configureBuilder)

            if (ChannelChecks.hasNotificationChannel(createNotificationManager(), channel)) {
                try {
                    createNotificationManager().notify(tag, notificationId, notification)
                } catch (e: SecurityException) {
                    AppLog.defaultTag
                    if (AppLog.isLoggable(7)) {
                        AppLog.log(7, "Failed to show notification.", e)
                    }
                }
            }
        }
    }

    /** Same as [createNotificationManager]. */
    fun J(): NotificationSender = createNotificationManager()

    fun createNotificationManager(): NotificationSender {
        val context = Y as Context
        return NotificationSender(context)
    }
    // </editor-fold>
}
