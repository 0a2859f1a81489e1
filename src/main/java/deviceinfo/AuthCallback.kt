package deviceinfo

/** A place described in words for an item's last location: an [Address] or a [NamedLocation]. */
sealed interface AuthCallback
