/*
 * Flow result that, when collected, wraps the downstream collector in a new StepProcessor and
 * collects the stored LookupResult into that processor instead of directly into the collector.
 * caseIndex selects the processor's mode. The outcome is either the coroutine suspension marker or
 * the unit value.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.flow.LookupResult;
import app.flow.StepProcessor;
import app.lazy.UnitValue;

import kotlinx.coroutines.flow.FlowCollector;
import flow.PlaceFlowResult;

public final class IndexedFlow implements PlaceFlowResult {
    /**
     * 0 builds the StepProcessor with mode 7 and any other value uses mode 8; for example,
     * caseIndex 3 takes the default branch and mode 8.
     */
    public final int caseIndex;
    public final LookupResult source;

    public IndexedFlow(LookupResult lookupResult, int i) {
        this.caseIndex = i;
        this.source = lookupResult;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                StepProcessor stepProcessor = new StepProcessor(flowCollector, 7);
                Object collected = this.source.collect(stepProcessor, continuation);
                // When the source suspends, the COROUTINE_SUSPENDED marker is returned unchanged
                // so the caller suspends too; otherwise collection has finished and unit is
                // returned.
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return UnitValue.unit;
            default:
                StepProcessor stepProcessor2 = new StepProcessor(flowCollector, 8);
                Object collected2 = this.source.collect(stepProcessor2, continuation);
                if (collected2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected2;
                }
                return UnitValue.unit;
        }
    }
}
