/*
 * Keeps a client, the resume value and a label for ConfigOperations.processValue; v stores the
 * value, sets the sign bit of label and re-enters processValue with this object.
 */
package app.coroutine3;

import xk.l0_2;

public final class ValueContinuation extends um.c_2 {
    public l0_2 client;
    public Object result;
    public int label;

    public ValueContinuation(sm.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object v(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return ConfigOperations.processValue(null, null, null, null, null, null, null, this);
    }
}
