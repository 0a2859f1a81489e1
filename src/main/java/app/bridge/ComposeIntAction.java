/*
 * Wraps one of four composable calls behind a two-argument function, chosen by a variant number
 * fixed at construction along with a MutableIntHolder, a Modifier2 and flags. invoke casts its
 * first argument to s, unboxes the second as Integer, calls the chosen target and returns
 * UnitValue.unit. Every branch passes holder, modifier, the cast argument and t_2.M(flags | 1), in
 * that order.
 */
package app.bridge;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.UnitValue;
import app.livedata.StatusAnimations;
import app.ui.func.BinaryFunction;
import app.util4.AppHelpers;
import util.Modifier2;

public final class ComposeIntAction implements BinaryFunction {
    public final int variant;

    public final MutableIntHolder holder;

    public final Modifier2 modifier;

    public final int flags;

    public ComposeIntAction(MutableIntHolder holder, Modifier2 modifier, int flags, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0, 1 and 2 go to b_2.e, AppHelpers.LottieAnimationContent and j1_2.f. Any other
        // value, negatives included, falls to StatusAnimations.NoInternetAnimation, so an
        // unexpected variant still renders instead of throwing.
        switch (this.variant) {
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                com.google.android.play.core.appupdate.b_2.e(this.holder, this.modifier, composer, t_2.M(this.flags | 1));
                return UnitValue.unit;
            case 1:
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                AppHelpers.LottieAnimationContent(this.holder, this.modifier, composer2, t_2.M(this.flags | 1));
                return UnitValue.unit;
            case 2:
                s composer3 = (s) obj;
                ((Integer) obj2).intValue();
                j1_2.f(this.holder, this.modifier, composer3, t_2.M(this.flags | 1));
                return UnitValue.unit;
            default:
                s composer4 = (s) obj;
                ((Integer) obj2).intValue();
                StatusAnimations.NoInternetAnimation(this.holder, this.modifier, composer4, t_2.M(this.flags | 1));
                return UnitValue.unit;
        }
    }
}
