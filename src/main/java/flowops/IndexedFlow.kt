package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over [source] whose operator is chosen by [kind]:
 * - 1: passes each value on, skipping a value equal to the one just before it. The application
 *   uses it on the merged chipolo list and updates, so an update that leaves the list as it was
 *   does not run the list collector again.
 */
class IndexedFlow(
    val source: Flow<*>,
    val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> {
                var hasPrevious = false
                var previous: Any? = null
                source.collect { value ->
                    if (!hasPrevious || previous != value) {
                        hasPrevious = true
                        previous = value
                        collector.emit(value)
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown flow kind $kind")
        }
    }
}
