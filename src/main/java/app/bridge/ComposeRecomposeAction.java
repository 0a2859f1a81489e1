/*
 * Maps a variant number onto one of twenty-two composables behind a two-argument function. The
 * constructor captures a MutableIntHolder, a Modifier2 and the variant. invoke casts its first
 * argument to s, unboxes the second as Integer, calls the chosen target and returns
 * UnitValue.unit. All branches share one argument order: holder, modifier, the cast argument and
 * t_2.M(1). This matches ComposeIntAction, not the value-first order of ComposeLongAction, so any
 * target function added here must accept that shape.
 */
package app.bridge;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.z3_2;

import app.device4.ScreenHelpers;
import app.exec.ComposeHelpers;
import app.lazy.UnitValue;
import app.tracker.CardAnimations;
import app.dalnora.ui.UiHelpers2;
import app.tracker.util.TrackerUtils;
import app.ui.func.BinaryFunction;
import app.ui.util.UiUtilsKt;
import app.util5.AppUtils;
import app.util7.SharedHelpers;
import util.Modifier2;

public final class ComposeRecomposeAction implements BinaryFunction {
    // Selects which composable is recomposed.
    public final int variant;

    public final MutableIntHolder holder;

    public final Modifier2 modifier;

    /**
     * The flags argument never reaches any call. Every branch passes t_2.M(1) whatever value was
     * given here.
     */
    public ComposeRecomposeAction(MutableIntHolder holder, Modifier2 modifier, int flags, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Variants 0 to 6 go to z3_2 functions g, l, i, k, e, a and h, in that order, and
            // variant 7 goes to g4_2.a. Since callers select a composable by raw integer,
            // renumbering or reordering cases silently changes what existing instances render.
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.g(this.holder, this.modifier, composer, t_2.M(1));
                return UnitValue.unit;
            case 1:
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.l(this.holder, this.modifier, composer2, t_2.M(1));
                return UnitValue.unit;
            case 2:
                s composer3 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.i(this.holder, this.modifier, composer3, t_2.M(1));
                return UnitValue.unit;
            case 3:
                s composer4 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.k(this.holder, this.modifier, composer4, t_2.M(1));
                return UnitValue.unit;
            case 4:
                s composer5 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.e(this.holder, this.modifier, composer5, t_2.M(1));
                return UnitValue.unit;
            case 5:
                s composer6 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.a(this.holder, this.modifier, composer6, t_2.M(1));
                return UnitValue.unit;
            case 6:
                s composer7 = (s) obj;
                ((Integer) obj2).intValue();
                z3_2.h(this.holder, this.modifier, composer7, t_2.M(1));
                return UnitValue.unit;
            case 7:
                s composer8 = (s) obj;
                ((Integer) obj2).intValue();
                g4_2.a(this.holder, this.modifier, composer8, t_2.M(1));
                return UnitValue.unit;
            case 8:
                s composer9 = (s) obj;
                ((Integer) obj2).intValue();
                // Variants 8 to 11 go to TrackerUtils.FindHubAnimation,
                // CardAnimations.LottieAnimationCard, ComposeHelpers.RangeLoopCarKey and b_2.e,
                // respectively.
                TrackerUtils.FindHubAnimation(this.holder, this.modifier, composer9, t_2.M(1));
                return UnitValue.unit;
            case 9:
                s composer10 = (s) obj;
                ((Integer) obj2).intValue();
                CardAnimations.LottieAnimationCard(this.holder, this.modifier, composer10, t_2.M(1));
                return UnitValue.unit;
            case 10:
                s composer11 = (s) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers.RangeLoopCarKey(this.holder, this.modifier, composer11, t_2.M(1));
                return UnitValue.unit;
            case 11:
                s composer12 = (s) obj;
                ((Integer) obj2).intValue();
                no.nordicsemi.android.support.v18.scanner.b_2.e(this.holder, this.modifier, composer12, t_2.M(1));
                return UnitValue.unit;
            case 12:
                s composer13 = (s) obj;
                ((Integer) obj2).intValue();
                // Variants 12 to 17 select the six UiHelpers2 DoublePressRing composables, in the
                // order PartnerKey, CarKey, Card, WalletCard, SmartKey and WalletKey. These are
                // the ring composables that take only a holder and a modifier, unlike the
                // value-taking ones dispatched from ComposeLongAction and ComposeObjectAction.
                UiHelpers2.DoublePressRingPartnerKey(this.holder, this.modifier, composer13, t_2.M(1));
                return UnitValue.unit;
            case 13:
                s composer14 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingCarKey(this.holder, this.modifier, composer14, t_2.M(1));
                return UnitValue.unit;
            case 14:
                s composer15 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingCard(this.holder, this.modifier, composer15, t_2.M(1));
                return UnitValue.unit;
            case 15:
                s composer16 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingWalletCard(this.holder, this.modifier, composer16, t_2.M(1));
                return UnitValue.unit;
            case 16:
                s composer17 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingSmartKey(this.holder, this.modifier, composer17, t_2.M(1));
                return UnitValue.unit;
            case 17:
                s composer18 = (s) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.DoublePressRingWalletKey(this.holder, this.modifier, composer18, t_2.M(1));
                return UnitValue.unit;
            case 18:
                s composer19 = (s) obj;
                ((Integer) obj2).intValue();
                // Variants 18, 19 and 20 pick UiUtilsKt.RingtoneAnimation,
                // SharedHelpers.SearchAnimation and ScreenHelpers.SplashAnimation.
                UiUtilsKt.RingtoneAnimation(this.holder, this.modifier, composer19, t_2.M(1));
                return UnitValue.unit;
            case 19:
                s composer20 = (s) obj;
                ((Integer) obj2).intValue();
                SharedHelpers.SearchAnimation(this.holder, this.modifier, composer20, t_2.M(1));
                return UnitValue.unit;
            case 20:
                s composer21 = (s) obj;
                ((Integer) obj2).intValue();
                ScreenHelpers.SplashAnimation(this.holder, this.modifier, composer21, t_2.M(1));
                return UnitValue.unit;
            // Any value outside 0 to 20, including negatives, lands here. For example, variant 21
            // or -1 both render AppUtils.LottieAnimation rather than throwing, so a typo in a
            // variant number shows the wrong animation instead of failing.
            default:
                s composer22 = (s) obj;
                ((Integer) obj2).intValue();
                AppUtils.LottieAnimation(this.holder, this.modifier, composer22, t_2.M(1));
                return UnitValue.unit;
        }
    }
}
