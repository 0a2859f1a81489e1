/*
 * Two-argument composable callback that draws one of six animations, chosen by kind, stretched to
 * full width with a height-like dimension scaled from the shared SizeState. Every branch runs the
 * same steps: ask the composer whether to run from the packed flags, remember a state holder,
 * compute the scaled size from the holder's int state and the SizeState, then call the chosen
 * animation with the composer and a zero flag. Kinds 0 to 4 select fixed animations; any other
 * value, negative ones included, ends in the ringtone branch.
 */
package app.compose;

import androidx.compose.runtime.s;

import com.google.android.gms.internal.measurement.g4_2;

import app.ui.func.BinaryFunction;

import app.util.AnimationUtils;

import app.compat2.AppHelpers;

import app.ui2.SizeState;

import app.sizing.LayoutFill;

import app.anim.AnimationComposables;

import no.nordicsemi.android.support.v18.scanner.b_2;

import app.lazy.UnitValue;

import util.FillSize;

import app.device4.ScreenHelpers;

import app.ui.util.UiUtilsKt;

import app.bridge.MutableIntHolder;

import app.util5.AppUtils;

public final class KindedComposableLambda implements BinaryFunction {
    public final SizeState sizeState;
    // Selects which animation this lambda renders.
    public final int kind;

    public KindedComposableLambda(SizeState sizeState, int i) {
        this.kind = i;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the composer and the second the packed change flags; a non-Integer
        // second argument would fail the cast.
        s composer = (s) obj;
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // Passes bit 0 of the flags and whether the low two bits differ from 2 to
                // composer.P. For example, flags 2 give (0, false) and flags 3 give (1, true). The
                // animation is drawn only when P returns true.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // The holder's int state feeds the scaled dimension, so the size used below
                    // depends on both that state and sizeState.
                    MutableIntHolder rememberStateHolder = AppHelpers.rememberStateHolder(composer);
                    g4_2.a(rememberStateHolder, LayoutFill.sized(FillSize.HORIZONTAL, ScreenHelpers.rememberScaledDimension(this.sizeState, rememberStateHolder.state.getIntValue(), composer)), composer, 0);
                } else {
                    // On the skip path nothing is drawn and the composer's S is called instead.
                    composer.S();
                }
                // Every branch returns the shared unit value whether or not it drew anything.
                return UnitValue.unit;
            case 1:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    MutableIntHolder rememberStateHolder2 = AppHelpers.rememberStateHolder(composer);
                    AnimationUtils.FindHubAnimation(rememberStateHolder2, LayoutFill.sized(FillSize.HORIZONTAL, ScreenHelpers.rememberScaledDimension(this.sizeState, rememberStateHolder2.state.getIntValue(), composer)), composer, 0);
                } else {
                    composer.S();
                }
                return UnitValue.unit;
            case 2:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    MutableIntHolder rememberStateHolder3 = AppHelpers.rememberStateHolder(composer);
                    AppUtils.LottieAnimation(rememberStateHolder3, LayoutFill.sized(FillSize.HORIZONTAL, ScreenHelpers.rememberScaledDimension(this.sizeState, rememberStateHolder3.state.getIntValue(), composer)), composer, 0);
                } else {
                    composer.S();
                }
                return UnitValue.unit;
            case 3:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    MutableIntHolder rememberStateHolder4 = AppHelpers.rememberStateHolder(composer);
                    AnimationComposables.LottieAnimationCard(rememberStateHolder4, LayoutFill.sized(FillSize.HORIZONTAL, ScreenHelpers.rememberScaledDimension(this.sizeState, rememberStateHolder4.state.getIntValue(), composer)), composer, 0);
                } else {
                    composer.S();
                }
                return UnitValue.unit;
            case 4:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    MutableIntHolder rememberStateHolder5 = AppHelpers.rememberStateHolder(composer);
                    b_2.e(rememberStateHolder5, LayoutFill.sized(FillSize.HORIZONTAL, ScreenHelpers.rememberScaledDimension(this.sizeState, rememberStateHolder5.state.getIntValue(), composer)), composer, 0);
                } else {
                    composer.S();
                }
                return UnitValue.unit;
            // Any kind outside 0 to 4 lands here and shows RingtoneAnimation.
            default:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    MutableIntHolder rememberStateHolder6 = AppHelpers.rememberStateHolder(composer);
                    UiUtilsKt.RingtoneAnimation(rememberStateHolder6, LayoutFill.sized(FillSize.HORIZONTAL, ScreenHelpers.rememberScaledDimension(this.sizeState, rememberStateHolder6.state.getIntValue(), composer)), composer, 0);
                } else {
                    composer.S();
                }
                return UnitValue.unit;
        }
    }
}
