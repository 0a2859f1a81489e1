/*
 * Holds a suspended call's resume value, label and two locals. v stores the value, sets label's
 * sign bit (2 becomes 0x80000002) and re-enters UiHelpers.resolveMappedValue with this object.
 */
package app.dalnora;

import app.ui2.UiHelpers;

public final class ConnectContinuation
extends um.c_2 {
    public Object result;
    public int label;
    public Object firstLocal;
    public Object secondLocal;

    public ConnectContinuation(sm.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object v(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return UiHelpers.resolveMappedValue(null, null, null, this);
    }
}
