package channels

/**
 * Notification channels that earlier app versions created and this version no longer posts to.
 * The application deletes each of them at every start, after creating the current channels
 * (sound.EvroTraType), so a channel listed both there and here ends up deleted.
 *
 * No id of such a channel appears anywhere in this program, so the list is empty: no channel is
 * deleted until one is named here.
 */
enum class RemovedNotificationChannel(val id: String)
