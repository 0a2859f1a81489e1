/*
 * Dispatches a two-argument function call to one of four composables, chosen by a variant, with
 * two long values, a Modifier2 and a target object. Variants 0 to 2 cast target to
 * MutableIntHolder and call z3_2.b, ComposeHelpers.RangeCard or UiHelpers2.DoublePressRingCardV2,
 * each with t_2.M(1) first. Any other variant casts target to ThunkFunction and calls
 * TextComponents.ActionButton with target first and the flag value last. Each call returns
 * UnitValue.unit.
 */
package app.bridge;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.z3_2;

import app.compose.ui.TextComponents;
import app.exec.ComposeHelpers;
import app.lazy.UnitValue;
import app.dalnora.ui.UiHelpers2;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import util.Modifier2;

public final class ComposeObjectAction implements BinaryFunction {
    public final int variant;

    // A MutableIntHolder for the first three variants, a ThunkFunction otherwise.
    public final Object target;

    public final long primaryValue;
    public final long secondaryValue;
    public final Modifier2 modifier;

    /**
     * Because target is typed Object here, nothing ties its type to variant. A mismatch, such as a
     * ThunkFunction with variant 1, only fails with ClassCastException when invoke runs.
     */
    public ComposeObjectAction(Object target, Modifier2 modifier, long primaryValue, long secondaryValue, int flags, int variant) {
        this.variant = variant;
        this.target = target;
        this.modifier = modifier;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                MutableIntHolder mutableIntHolder = (MutableIntHolder) this.target;
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.b(t_2.M(1), this.primaryValue, this.secondaryValue, composer, this.modifier, mutableIntHolder);
                return UnitValue.unit;
            case 1:
                MutableIntHolder mutableIntHolder2 = (MutableIntHolder) this.target;
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers.RangeCard(t_2.M(1), this.primaryValue, this.secondaryValue, composer2, this.modifier, mutableIntHolder2);
                return UnitValue.unit;
            case 2:
                MutableIntHolder mutableIntHolder3 = (MutableIntHolder) this.target;
                s composer3 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingCardV2(t_2.M(1), this.primaryValue, this.secondaryValue, composer3, this.modifier, mutableIntHolder3);
                return UnitValue.unit;
            default:
                ThunkFunction thunkFunction = (ThunkFunction) this.target;
                s composer4 = (s) obj;
                ((Integer) obj2).intValue();
                // 1 | 48 is 49 (binary 110001), so ActionButton receives t_2.M(49) while the other
                // three branches receive t_2.M(1).
                int changed = t_2.M(1 | 48);
                TextComponents.ActionButton(thunkFunction, this.modifier, this.primaryValue, this.secondaryValue, composer4, changed);
                return UnitValue.unit;
        }
    }

    /**
     * This overload only accepts a MutableIntHolder, so objects built through it are only usable
     * with variants 0 to 2. Any other variant would make invoke's default branch cast the holder
     * to ThunkFunction and throw.
     */
    public ComposeObjectAction(MutableIntHolder mutableIntHolder, long primaryValue, long secondaryValue, Modifier2 modifier, int flags, int variant) {
        this.variant = variant;
        this.target = mutableIntHolder;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.modifier = modifier;
    }
}
