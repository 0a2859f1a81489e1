/*
 * A flow stage that passes collection straight to its upstream flow, while the base class keeps
 * the context, capacity and start. getScope exposes that upstream, and withContext wraps the same
 * upstream in a new instance with new settings.
 */
package app.flow5;

import channels.CoroutineStart;
import app.lazy.UnitValue;
import kotlin.coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import flow.PlaceFlowResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScopedFlow extends EvroTraFinishEvent {
    // Set bits in defaultsMask replace the given context, capacity and start with their defaults.
    public ScopedFlow(PlaceFlowResult flow, ContinuationInterceptor continuationInterceptor, int capacity, CoroutineStart coroutineStart, int defaultsMask) {
        // Example: defaultsMask 6 has bits 2 and 4 set, so the context becomes
        // EmptyCoroutineContext and capacity becomes -3 while the given start is kept; adding bit
        // 8 forces CoroutineStart.SUSPEND, and bit 1 is never checked.
        super((defaultsMask & 4) != 0 ? -3 : capacity, (defaultsMask & 8) != 0 ? CoroutineStart.SUSPEND : coroutineStart, (defaultsMask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : continuationInterceptor, flow);
    }

    @Override
    public final AuthError withContext(ContinuationInterceptor continuationInterceptor, int capacity, CoroutineStart coroutineStart) {
        // Uses the four-argument constructor, so no defaults mask is applied to the new settings.
        return new ScopedFlow(capacity, coroutineStart, continuationInterceptor, this.flow);
    }

    @Override
    public final PlaceFlowResult getScope() {
        return this.flow;
    }

    @Override
    public final Object collectFlow(FlowCollector flowCollector, Continuation continuation) {
        Object outcome = this.flow.collect(flowCollector, continuation);
        // COROUTINE_SUSPENDED is passed up unchanged; any finished outcome becomes Unit.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return UnitValue.unit;
    }

    public ScopedFlow(int capacity, CoroutineStart coroutineStart, ContinuationInterceptor continuationInterceptor, PlaceFlowResult flow) {
        super(capacity, coroutineStart, continuationInterceptor, flow);
    }
}
