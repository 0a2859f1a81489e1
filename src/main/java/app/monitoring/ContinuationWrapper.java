/*
 * Continuation for resuming PermissionGrantedMonitor.monitor. invokeSuspend stores the result,
 * sets the sign bit of resultState while keeping the low bits, and calls monitor again with this
 * object.
 */
package app.monitoring;

import app.coroutine6.CoroutineContinuation;

public final class ContinuationWrapper extends CoroutineContinuation {
    public Object result;
    public int resultState;
    public final PermissionGrantedMonitor owner;

    public ContinuationWrapper(PermissionGrantedMonitor permissionGrantedMonitor, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = permissionGrantedMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.monitor(this);
    }
}
