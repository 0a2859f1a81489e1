/*
 * Pairs a FilterItem with its canNotify flag.
 */
package app.filter

data class DeveloperNotificationWithStatus(
    val notification: FilterItem,
    val canNotify: Boolean
)
