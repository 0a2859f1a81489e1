package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;

/**
 * Composable lambda that renders {@link TextComponents#BooleanContent} for a fixed boolean value.
 */
public final class BooleanContentLambda implements BinaryFunction {
    public final boolean value;

    public BooleanContentLambda(boolean value, int flags) {
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        s composer2 = (s) composer;
        int changedVal = ((Integer) changed).intValue();
        TextComponents.SessionExpiredDialog(t_2.M(1), composer2, value);
        return UnitValue.unit;
    }
}
