package com.google.android.material.datepicker

/**
 * The message effect handlers, in the fixed order the component passes them (id 9): app message,
 * empty battery, low battery, Dalnora, thank you, upgrade old Dalnora, firmware update, unusable.
 * MessageNotifier reads them back by position and casts each to its updater.
 */
class c_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
) {
    companion object {
        /**
         * When a battery message notified now reminds again (MessageNotifier re-shows a message once
         * its remindAt has passed): 24 hours from now, the interval the notifier also gives a
         * thank-you message.
         */
        @JvmStatic
        fun a(@Suppress("UNUSED_PARAMETER") message: app.message.RemindableMessage): java.util.Date =
            java.util.Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000)
    }
}
