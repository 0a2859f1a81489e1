/*
 * Continuation record for UiHelpers.collectOrThrowOnError. It saves the resumed value, sets
 * stateLabel's sign bit and re-enters the helper, always returning COROUTINE_SUSPENDED whatever
 * the helper returns.
 */
package coroutine;

import ui.UiHelpers;

public final class CollectOrThrowContinuation extends um.c_2 {

    public Object result;
    public int stateLabel;

    public CollectOrThrowContinuation(sm.c_2 continuation) {

        super(continuation);
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        UiHelpers.collectOrThrowOnError(null, this);
        return tm.a_2.COROUTINE_SUSPENDED;
    }
}
