/*
 * A flow stage whose values come from a stored block: collecting hands this flow and the collector
 * to a CallbackCollectLambda and runs it in a new scope through CoroutineLauncher.runInScope.
 * withContext builds a new instance with the same block and upstream but new context, capacity and
 * start, leaving this one unchanged.
 */
package app.flow5;

import channels.CoroutineStart;
import app.coroutine6.ArityContinuationLambda;
import app.lazy.UnitValue;
import kotlin.coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import kotlinx.coroutines.flow.FlowCollector;
import flow.PlaceFlowResult;
import app.ui.func.TernaryFunction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.CoroutineLauncher;

public final class CallbackFlow extends EvroTraFinishEvent {
    public final ArityContinuationLambda callbackFlow;

    public CallbackFlow(TernaryFunction block, PlaceFlowResult flow, ContinuationInterceptor context, int capacity, CoroutineStart coroutineStart) {
        super(capacity, coroutineStart, context, flow);
        // The block is cast to ArityContinuationLambda, so a TernaryFunction of any other type
        // fails here with ClassCastException.
        this.callbackFlow = (ArityContinuationLambda) block;
    }

    @Override
    public final AuthError withContext(ContinuationInterceptor context, int capacity, CoroutineStart coroutineStart) {
        return new CallbackFlow((TernaryFunction) this.callbackFlow, this.flow, context, capacity, coroutineStart);
    }

    @Override
    public final Object collectFlow(FlowCollector flowCollector, Continuation continuation) {
        Object outcome = CoroutineLauncher.runInScope(new CallbackCollectLambda(this, flowCollector, null), continuation);
        // COROUTINE_SUSPENDED is passed up so the caller suspends; any other outcome becomes Unit.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return UnitValue.unit;
    }
}
