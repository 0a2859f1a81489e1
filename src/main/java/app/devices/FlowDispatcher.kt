/*
 * Chooses how to collect the source flow from the integer tag, wrapping the downstream collector
 * in a filter or mapping collector that gets the payload. The source and payload are cast to the
 * types each tag expects. Any tag other than 0, 1 or 12 falls through to the item-id filter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.devices

import app.tag.flow.TagFlowCollector as MappingCollector
import filters.ItemIdFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import app.flow3.IndexedFlow

class FlowDispatcher(
    val tag: Int,
    val source: Any?,
    val payload: Any?,
) : Flow<Any?> {
    override suspend fun collect(c: FlowCollector<Any?>) {
        when (tag) {
            0 -> (source as Flow<Any?>).collect(DeviceIdFilter(c, payload as DeviceId, 0))
            1 -> (source as IndexedFlow).collect(MappingCollector(5, c, payload as Set<*>))
            12 -> (source as Flow<Any?>).collect(MappingCollector(24, c, payload))
            else -> (source as Flow<Any?>).collect(ItemIdFilter(c, payload as DalnoraId, 2))
        }
    }
}
