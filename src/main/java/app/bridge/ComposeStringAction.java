/*
 * Dispatches a two-argument function call to one of three composables. Each takes the flag value,
 * the cast first argument, a String, a Modifier2, a MutableIntHolder and an AnimationProperty
 * array. The first constructor fixes variant at 0, so only the second constructor, which takes
 * variant explicitly, reaches ComposeHelpers.LottieAnimationView (variant 1) or
 * UiHelpers2.DoublePressRingAnimation (any other value). Each branch applies t_2.M to flags | 1
 * and returns UnitValue.unit.
 */
package app.bridge;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.z3_2;

import app.database.AnimationProperty;
import app.exec.ComposeHelpers;
import app.lazy.UnitValue;
import app.dalnora.ui.UiHelpers2;
import app.ui.func.BinaryFunction;
import util.Modifier2;

public final class ComposeStringAction implements BinaryFunction {
    public final int variant;

    public final String text;

    public final MutableIntHolder holder;

    public final Modifier2 modifier;

    public final AnimationProperty[] properties;

    public final int flags;

    public ComposeStringAction(String text, MutableIntHolder holder, Modifier2 modifier, AnimationProperty[] properties, int flags) {
        this.variant = 0;
        this.text = text;
        this.holder = holder;
        this.modifier = modifier;
        // The array reference is stored as given and handed over on every invoke, so later writes
        // to its elements by the caller show up at the next call.
        this.properties = properties;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.j(t_2.M(this.flags | 1), composer, this.text, this.modifier, this.holder, this.properties);
                return UnitValue.unit;
            case 1:
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers.LottieAnimationView(t_2.M(this.flags | 1), composer2, this.text, this.modifier, this.holder, this.properties);
                return UnitValue.unit;
            default:
                s composer3 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingAnimation(t_2.M(this.flags | 1), composer3, this.text, this.modifier, this.holder, this.properties);
                return UnitValue.unit;
        }
    }

    public ComposeStringAction(MutableIntHolder holder, String text, Modifier2 modifier, AnimationProperty[] properties, int flags, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.text = text;
        this.modifier = modifier;
        this.properties = properties;
        this.flags = flags;
    }
}
