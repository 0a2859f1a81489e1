/*
 * Binary function that draws TextComponents.SessionExpiredDialog with the boolean fixed at
 * construction. Each invoke casts the composer to s, passes flags through t_2.M and returns
 * UnitValue.unit.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;

/**
 * Composable lambda that renders {@link TextComponents#SessionExpiredDialog} for a fixed boolean value.
 */
public final class BooleanContentLambda implements BinaryFunction {
    public final boolean value;
    private final int flags;

    public BooleanContentLambda(boolean value, int flags) {
        this.value = value;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        s composer2 = (s) composer;
        int changedVal = ((Integer) changed).intValue();
        // flags | 1 only ever adds the lowest bit: flags 4 becomes 5, and flags 5 stays 5. The
        // changed argument is read but does not reach the dialog.
        TextComponents.SessionExpiredDialog(t_2.M(flags | 1), composer2, value);
        return UnitValue.unit;
    }
}
