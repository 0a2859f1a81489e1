package app.analytics2;

import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;
import app.flow2.DalnoraStateCollector;

/**
 * Resumption frame for DalnoraStateCollector.emit; savedFlag, result and label hold its state
 * between suspensions.
 */
public final class OnboardingContinuation extends CoroutineContinuation {
    // Value kept across the suspension point.
    public Boolean savedFlag;
    public Object result;
    public int label;
    public final DalnoraStateCollector collector;

    public OnboardingContinuation(DalnoraStateCollector dalnoraStateCollector, Continuation continuation) {
        super(continuation);
        this.collector = dalnoraStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets emit tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
