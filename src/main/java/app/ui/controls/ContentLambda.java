/*
 * Compose restart lambda that calls one of two screens again with the three stored callbacks.
 * Index 0 calls ConsentScreens.ConsentLayout, and any other index calls
 * RemovedDeviceScreens.RemovedDeviceScreen. The incoming flags are unboxed and then ignored.
 */
package app.ui.controls;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import removed.RemovedDeviceScreens;

public final class ContentLambda implements BinaryFunction {
    public final int index;
    public final ThunkFunction p1;
    public final ThunkFunction p2;
    public final ThunkFunction p3;
    public final int $$changed;

    /**
     * The fourth argument is the stored changed mask and the fifth picks the screen, which is the
     * reverse of the field order.
     */
    public ContentLambda(ThunkFunction thunkFunction, ThunkFunction thunkFunction2, ThunkFunction thunkFunction3, int i, int i2) {
        this.index = i2;
        this.p1 = thunkFunction;
        this.p2 = thunkFunction2;
        this.p3 = thunkFunction3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int i = this.index;
        s p0 = (s) composer;
        ((Integer) changedFlags).intValue();
        switch (i) {
            case 0:
                // The stored mask gets bit 0 set before it passes through t_2.M. Example:
                // $$changed 6 becomes 7.
                ConsentScreens.ConsentLayout(this.p1, this.p2, this.p3, p0, t_2.M(this.$$changed | 1));
                break;
            default:
                RemovedDeviceScreens.RemovedDeviceScreen(this.p1, this.p2, this.p3, p0, t_2.M(this.$$changed | 1));
                break;
        }
        return UnitValue.unit;
    }
}
