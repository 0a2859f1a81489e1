package app.flow

import flow.PlaceFlowResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The flow a lookup returns; [kind] selects what it emits. Kind 7 emits [value] once (a failed
 * lookup's error, or null when there was nothing to look up); any other kind (3) passes on the
 * values of the flow held in [value].
 */
class LookupResult(val value: Any?, val kind: Int) : PlaceFlowResult {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            7 -> collector.emit(value)
            else -> {
                @Suppress("UNCHECKED_CAST")
                collector.emitAll(value as Flow<Any?>)
            }
        }
    }
}
