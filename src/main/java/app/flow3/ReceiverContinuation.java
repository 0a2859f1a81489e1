package app.flow3;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;

public final class ReceiverContinuation extends CoroutineContinuation {

    public Object result;
    public int label;
    public final Flow delegate;

    public ReceiverContinuation(Flow resultCollector, Continuation continuation) {
        super(continuation);
        this.delegate = resultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets label's sign bit to mark a resumption, then re-enters
        // collect with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.collect(null, this);
    }
}
