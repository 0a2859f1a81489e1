/*
 * Continuation record for UiHelpers.collectFirstResult. On resume it stores the value, sets the
 * sign bit of stateLabel and calls that helper again with itself.
 */
package coroutine;

import ui.UiHelpers;

public final class CollectFirstResultContinuation extends um.c_2 {

    public Object result;
    public int stateLabel;

    public CollectFirstResultContinuation(sm.c_2 continuation) {

        super(continuation);
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return UiHelpers.collectFirstResult(null, this);
    }




}
