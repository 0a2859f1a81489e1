package filters

import app.dalnora.info.DalnoraInfo
import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Picks one dalnora out of each scan-result list (FlowDispatcher's default tag, which
 * TrackerRequestFactory.createRequest uses on DalnoraScanListener.scanResults): the first entry
 * whose id is [dalnoraId], or null when the list has none, so every list gives one emission.
 * TrackerRequestFactory.observeDalnora drops the nulls. [discriminant] is 2 for that use, the only
 * one built; it is kept as DeviceIdFilter keeps its own.
 */
class ItemIdFilter(
    val collector: FlowCollector<Any?>,
    val dalnoraId: DalnoraId,
    val discriminant: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val match = (value as List<*>).firstOrNull { (it as DalnoraInfo).id == dalnoraId }
        collector.emit(match)
    }
}
