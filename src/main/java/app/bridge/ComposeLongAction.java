/*
 * Dispatches a two-argument function call to one of eight composables, chosen by a variant number
 * fixed at construction together with a MutableIntHolder, a Modifier2 and a long value. invoke
 * casts its first argument to s, unboxes the second as Integer, calls the chosen target and
 * returns UnitValue.unit. The two constructors store the same fields and differ only in parameter
 * order.
 */
package app.bridge;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.z3_2;

import app.exec.ComposeHelpers;
import app.lazy.UnitValue;
import app.dalnora.ui.UiHelpers2;
import app.ui.func.BinaryFunction;
import util.Modifier2;

public final class ComposeLongAction implements BinaryFunction {
    public final int variant;

    public final MutableIntHolder holder;

    public final Modifier2 modifier;

    public final long value;

    /**
     * Parameters here run holder, value, modifier. The constructor at the end runs holder,
     * modifier, value, and Java picks between them from the static types of the second and third
     * arguments. Swapping a long and a Modifier2 at a call site therefore selects the other
     * overload rather than failing to compile.
     */
    public ComposeLongAction(MutableIntHolder holder, long value, Modifier2 modifier, int flags, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 to 6 are explicit; any other number renders CydaVexShake.
        switch (this.variant) {
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                // Every branch passes t_2.M(1), the long value, the cast argument, modifier and
                // holder, in that order. This is the reverse of the holder-first order in
                // ComposeIntAction, so copying a call between the two classes needs the arguments
                // rearranged. Unboxing the second argument throws NullPointerException for null
                // and ClassCastException for a non-Integer.
                z3_2.d(t_2.M(1), this.value, composer, this.modifier, this.holder);
                return UnitValue.unit;
            case 1:
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.c(t_2.M(1), this.value, composer2, this.modifier, this.holder);
                return UnitValue.unit;
            case 2:
                s composer3 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.f(t_2.M(1), this.value, composer3, this.modifier, this.holder);
                return UnitValue.unit;
            case 3:
                s composer4 = (s) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers.RangePop(t_2.M(1), this.value, composer4, this.modifier, this.holder);
                return UnitValue.unit;
            case 4:
                s composer5 = (s) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers.RangeLoop(t_2.M(1), this.value, composer5, this.modifier, this.holder);
                return UnitValue.unit;
            case 5:
                s composer6 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingOne(t_2.M(1), this.value, composer6, this.modifier, this.holder);
                return UnitValue.unit;
            case 6:
                s composer7 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingLoop(t_2.M(1), this.value, composer7, this.modifier, this.holder);
                return UnitValue.unit;
            default:
                s composer8 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.CydaVexShake(t_2.M(1), this.value, composer8, this.modifier, this.holder);
                return UnitValue.unit;
        }
    }

    public ComposeLongAction(MutableIntHolder holder, Modifier2 modifier, long value, int flags, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.modifier = modifier;
        this.value = value;
    }
}
