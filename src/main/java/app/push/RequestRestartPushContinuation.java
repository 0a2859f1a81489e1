/*
 * Resumption frame for RequestRestartPushWorker.doWork. result holds the value delivered on resume
 * and label holds the progress. invokeSuspend ORs Integer.MIN_VALUE into label and calls doWork
 * with this frame so the worker reuses it.
 */
package app.push;

import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;

import net.dalnora.app.keepalive.requestpush.RequestRestartPushWorker;

public final class RequestRestartPushContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final RequestRestartPushWorker worker;

    public RequestRestartPushContinuation(RequestRestartPushWorker requestRestartPushWorker, Continuation continuation) {
        super(continuation);
        this.worker = requestRestartPushWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
