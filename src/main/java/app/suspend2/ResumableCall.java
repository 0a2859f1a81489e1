/*
 * Continuation that stores each resumed value in result and then calls block.emit again with null
 * and itself.
 */
package app.suspend2;

import app.sync5.SuspendDispatch;

public final class ResumableCall extends um.c_2 {
    public final SuspendDispatch block;
    public Object result;
    public int label;

    public ResumableCall(SuspendDispatch block, sm.c_2 continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object v(Object obj) {
        // Stored first, so the value is already in place when this object is handed to emit.
        this.result = obj;
        // Flag the call as resumed before re-entering the suspending function.
        this.label |= Integer.MIN_VALUE;
        return this.block.emit(null, this);
    }
}
