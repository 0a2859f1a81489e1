package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow operator whose behaviour is chosen by [kind]:
 * - 12: onEach. Every value of [source] is first handed to [action] (a suspend function of the
 *   value), then passed on downstream. MainApplication uses it with launchIn to run a collector
 *   for each interactive-state change and each dalnora update.
 */
class FlowOperator(
    val kind: Int,
    val source: Flow<*>,
    val action: Any,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val onEach = action as suspend (Any?) -> Any?
                source.collect { value ->
                    onEach(value)
                    collector.emit(value)
                }
            }
            else -> throw IllegalArgumentException("Unknown flow operator kind $kind")
        }
    }
}
