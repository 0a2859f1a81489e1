/*
 * Continuation that, when resumed, stores the result and re-enters the worker's doWork with this
 * same object.
 */
package app.monitoring;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

import net.dalnora.app.permission.monitoring.PermissionGrantedMonitorWorker;

public final class PermissionMonitorContinuation extends CoroutineContinuation {
    public Object result;
    public int resultState;
    public final PermissionGrantedMonitorWorker worker;

    public PermissionMonitorContinuation(PermissionGrantedMonitorWorker permissionGrantedMonitorWorker, Continuation continuation) {
        super(continuation);
        this.worker = permissionGrantedMonitorWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low 31 bits, so a state of 1 becomes 0x80000001, that is
        // Integer.MIN_VALUE + 1.
        this.resultState |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
