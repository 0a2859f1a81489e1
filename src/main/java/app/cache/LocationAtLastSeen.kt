package app.cache

import map.MapLocatable

/**
 * True when the item's last known location was taken at its last sighting: it has a last-seen time,
 * the location passes the accuracy check, and the location is not older than the sighting by
 * [CacheFreshness.maxAge] or more (CacheFreshness.isFresh's check).
 */
val MapLocatable.hasLocationAtLastSeen: Boolean
    get() = CacheFreshness.isFresh(this)
