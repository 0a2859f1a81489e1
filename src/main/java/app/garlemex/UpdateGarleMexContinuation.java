/*
 * Keeps the resumed value and the resume label for the worker's suspended doWork. invokeSuspend
 * stores the value, sets the top bit of label and calls doWork again with itself.
 */
package app.garlemex;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

import net.dalnora.app.garlemex.UpdateGarleMexWorker;

/**
 * Continuation used while {@link UpdateGarleMexWorker#doWork} is suspended.
 */
public final class UpdateGarleMexContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    /**
     * Worker whose doWork is re-entered on resume.
     */
    public final UpdateGarleMexWorker worker;

    public UpdateGarleMexContinuation(UpdateGarleMexWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
