/*
 * Chooses, on each collect, one wrapper around the downstream collector by caseIndex and collects
 * the upstream through it, so each collection runs the upstream once. Indices 0 to 4 use
 * StepProcessor and 7 to 11 use SuspendDispatch, each with a fixed second argument. Indices 5 and
 * 6, and any other value including negatives, reach the else branch, SuspendDispatch with 16.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.platform

import app.flow.StepProcessor
import app.sync5.SuspendDispatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps an upstream flow and routes its values through the collector selected by caseIndex.
class TransformingFlow(val upstream: Flow<Any?>, val caseIndex: Int) : Flow<Any?> {

    /**
     * A new wrapper is built on every collect, so separate collections share no wrapper state.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseIndex) {
            0 -> upstream.collect(StepProcessor(collector, 1))
            1 -> upstream.collect(StepProcessor(collector, 14))
            2 -> upstream.collect(StepProcessor(collector, 19))
            3 -> upstream.collect(StepProcessor(collector, 25))
            4 -> upstream.collect(StepProcessor(collector, 26))
            // Kinds 5 and 6 are in TransformingFlowUnbuiltKinds.kt: only app.core.SuspendActionLambda builds them.
            7 -> upstream.collect(SuspendDispatch(collector, 1))
            8 -> upstream.collect(SuspendDispatch(collector, 4))
            9 -> upstream.collect(SuspendDispatch(collector, 10))
            10 -> upstream.collect(SuspendDispatch(collector, 11))
            11 -> upstream.collect(SuspendDispatch(collector, 12))
            else -> upstream.collect(SuspendDispatch(collector, 16))
        }
    }
}
