/*
 * Adapts a two-argument function call into one UiHelpers.RingAnimation call: the constructor
 * captures enabled, value, modifier and flags, and invoke casts its first argument to s, unboxes
 * the second as Integer, forwards the captured values and returns UnitValue.unit.
 */
package app.bridge;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;
import app.dalnora.ui.UiHelpers;
import app.ui.func.BinaryFunction;
import util.Modifier2;

public final class ComposeBoolAction implements BinaryFunction {
    public final boolean enabled;

    public final long value;

    public final Modifier2 modifier;

    public final int flags;

    public ComposeBoolAction(boolean enabled, long value, Modifier2 modifier, int flags) {
        this.enabled = enabled;
        this.value = value;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s composer = (s) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is always set before t_2.M, so a flags of 0 arrives as 1 and a flags of 6
        // as 7.
        UiHelpers.RingAnimation(this.enabled, this.value, this.modifier, composer, t_2.M(this.flags | 1));
        return UnitValue.unit;
    }
}
