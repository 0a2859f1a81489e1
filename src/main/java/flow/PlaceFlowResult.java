package flow;

import kotlinx.coroutines.flow.Flow;

/**
 * A cold stream of values: each collect call runs the producer for that collector. Java and
 * Kotlin implementers write collect(FlowCollector, Continuation).
 */
public interface PlaceFlowResult extends Flow<Object> {
}
