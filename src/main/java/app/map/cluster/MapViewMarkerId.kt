/*
 * Wraps an ItemId so markers are keyed and compared by item.
 */
package app.map.cluster

import net.dalnora.domain.item.ItemId

data class MapViewMarkerId(val itemId: ItemId)
