package app.util

/**
 * A number taken from the current time, used where a notifier needs a fresh PendingIntent request
 * code or a notification tag that differs from the earlier ones. The notifier asking is not read.
 */
fun currentTimeSeed(notifier: Any?): Int = System.currentTimeMillis().toInt()
