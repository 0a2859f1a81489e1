/*
 * Coroutine continuation for UpdateRemoteConfigWorker.doWork. When resumed, it stores the result,
 * sets the sign bit of label, and calls doWork again with itself.
 */
package app.remoteconfig.work;

import net.dalnora.app.remoteconfig.UpdateRemoteConfigWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateRemoteConfigWorkerContinuation extends ContinuationImpl {
    public final UpdateRemoteConfigWorker worker;

    public Object continuationResult;
    public int label;
    public UpdateRemoteConfigWorkerContinuation(UpdateRemoteConfigWorker workerIn, Continuation continuationIn) {
        super(continuationIn);
        worker = workerIn;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        continuationResult = result;
        // Setting the sign bit leaves the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
