/*
 * Resumption frame for StepProcessor.invoke, shaped like SettingsContinuation. It keeps the
 * resumed value in result and flags label's sign bit. It then re-enters invoke with a null first
 * argument and this frame.
 */
package app.ui.dialogs;

import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;
import app.flow.StepProcessor;

public final class ConfirmContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final StepProcessor processor;

    public ConfirmContinuation(StepProcessor stepProcessor, Continuation continuation) {
        super(continuation);
        this.processor = stepProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.processor.invoke(null, this);
    }
}
