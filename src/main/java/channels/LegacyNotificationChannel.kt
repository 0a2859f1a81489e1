package channels

/**
 * Channels of the oldest app versions, from before the current channel set; like
 * [RemovedNotificationChannel], the application deletes each of them at every start.
 *
 * No id of such a channel appears anywhere in this program, so the list is empty: no channel is
 * deleted until one is named here.
 */
enum class LegacyNotificationChannel(val id: String)
