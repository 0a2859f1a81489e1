/*
 * Puts one of two icon render calls behind a shared BinaryFunction; which constructor was used
 * decides the target.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.z3_2;

import app.ui.func.BinaryFunction;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldIconLambda implements BinaryFunction {
    public final int variant;
    public final Modifier2 modifier;
    public final boolean enabled;

    /**
     * The enabled-first signature sets variant 0, which routes invoke to
     * TextComponents.renderIconSlot. The modifier-first signature below sets variant 1, which
     * routes to z3_2.o.
     */
    public TextFieldIconLambda(boolean enabled, Modifier2 modifier, int changed) {
        this.variant = 0;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    public TextFieldIconLambda(Modifier2 modifier, boolean enabled, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        switch (variant) {
            case 0:
                // Variant 0 builds its flags from the fixed value 49, and the other variant from
                // 1.
                TextComponents.renderIconSlot(t_2.M(49), composer, this.modifier, this.enabled);
                break;
            default:
                z3_2.o(t_2.M(1), composer, this.modifier, this.enabled);
                break;
        }
        return UnitValue.unit;
    }
}
