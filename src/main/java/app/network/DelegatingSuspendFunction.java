/*
 * Adapts a FlowDispatcher into a Flow. collect wraps the downstream collector in a StepProcessor
 * or a SuspendDispatch, depending on switchIndex, then lets the dispatcher collect into that
 * wrapper. Its outcome is passed up, so a suspension reaches the caller.
 */
package app.network;

import app.devices.FlowDispatcher;
import app.flow.StepProcessor;
import app.sync5.SuspendDispatch;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingSuspendFunction implements Flow {
    /**
     * Fixed at construction: 0 picks StepProcessor, and every other value, such as 1 or -3, picks
     * SuspendDispatch.
     */
    public final int switchIndex;
    public final FlowDispatcher delegate;

    public DelegatingSuspendFunction(FlowDispatcher flowDispatcher, int i) {
        this.switchIndex = i;
        this.delegate = flowDispatcher;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // wraps the downstream collector according to the variant chosen at construction
        switch (this.switchIndex) {
            case 0: {
                StepProcessor stepProcessor = new StepProcessor(flowCollector, 10);
                Object result = this.delegate.collect(stepProcessor, continuation);
                // If the dispatcher suspended, COROUTINE_SUSPENDED is passed back so the caller
                // suspends too; any finished result is replaced by Unit, which is what collect
                // returns on completion.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                // The argument 5 is handed to SuspendDispatch unchanged, just as case 0 hands 10
                // to StepProcessor.
                SuspendDispatch suspendDispatch = new SuspendDispatch(flowCollector, 5);
                Object result = this.delegate.collect(suspendDispatch, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
