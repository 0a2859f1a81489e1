/*
 * Suspend lambda of arity 2 with three modes: modes 0 and 1 finish at once with the unit value,
 * and mode 2 returns the current thread's Choreographer. invoke builds a fresh instance of the
 * same mode through create and runs its invokeSuspend immediately, so each call works on a new
 * object. Mode 0 is the default block set by PredictiveBackHandler.
 */
package app.compat;

import android.view.Choreographer;

import app.compat2.IntrinsicsUtils;

import app.coroutine6.ArityContinuationLambda;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;

import kotlin.coroutines.Continuation;

public final class FrameAwaiter extends ArityContinuationLambda implements BinaryFunction {
    public final int mode;

    public FrameAwaiter(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (mode) {
            case 0:
                {
                    // Modes 0 and 1 discard what invokeSuspend returns and hand back unit
                    // themselves; only the default branch passes invokeSuspend's own return value,
                    // the Choreographer, to the caller.
                    FrameAwaiter frameawaiter = (FrameAwaiter) this.create(obj, (Continuation) obj1);
                    UnitValue unitvalue = UnitValue.unit;
                    frameawaiter.invokeSuspend(unitvalue);
                    return unitvalue;
                }
            case 1:
                {
                    FrameAwaiter frameawaiter = (FrameAwaiter) this.create(obj, (Continuation) obj1);
                    UnitValue unitvalue = UnitValue.unit;
                    frameawaiter.invokeSuspend(unitvalue);
                    return unitvalue;
                }
            default:
                // Any mode other than 0 or 1 ends up here, so it behaves like mode 2.
                return ((FrameAwaiter) this.create(obj, (Continuation) obj1)).invokeSuspend(UnitValue.unit);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                return new FrameAwaiter(2, continuation, 0);
            case 1:
                return new FrameAwaiter(2, continuation, 1);
            default:
                return new FrameAwaiter(2, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        UnitValue unitvalue = UnitValue.unit;
        switch (mode) {
            case 0:
                {
                    // Every mode passes result to IntrinsicsUtils.throwIfFailure before returning
                    // anything.
                    IntrinsicsUtils.throwIfFailure(result);
                    return unitvalue;
                }
            case 1:
                {
                    IntrinsicsUtils.throwIfFailure(result);
                    return unitvalue;
                }
            default:
                {
                    IntrinsicsUtils.throwIfFailure(result);
                    // Choreographer.getInstance is per thread and throws IllegalStateException on
                    // a thread that has no Looper.
                    return Choreographer.getInstance();
                }
        }
    }
}
