/*
 * Stores the arguments of one of two composable calls and replays that call on invoke. Id 0, from
 * the first constructor, calls b_2.d with a MultiCaseAction, an EvroTraState, a UnaryFunction and
 * a SubprocessContent. Id 1, from the second constructor, calls z3_2.p with two ColorSpecs, a
 * String and a ThunkFunction. In both cases the first invoke argument is the Composer and the
 * second is ignored; UnitValue.unit is returned.
 */
package ui.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;

import app.color.ColorSpec;

import app.compat.MultiCaseAction;

import lazy.FunctionBase;
import app.lazy.UnitValue;

import app.ring.EvroTraState;

import app.dalnora.sync.SubprocessContent;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import com.google.android.gms.internal.measurement.z3_2;

import util.Modifier2;

public final class ComposeRetryLambda implements BinaryFunction {
    public final int $r8$classId;
    public final Object $button;
    public final Modifier2 $modifier;
    public final Object $viewModel;
    public final FunctionBase $state;
    public final Object $webViewClientLiveData;
    public final int $$changed$1;
    public final int $$changed1$1;

    /**
     * Sets id 0. The UnaryFunction is kept in $state, which is typed FunctionBase, and is cast
     * back to UnaryFunction in invoke.
     */
    public ComposeRetryLambda(MultiCaseAction multiCaseAction, Modifier2 modifier2, EvroTraState evroTraState, UnaryFunction unaryFunction, SubprocessContent subprocessContent, int n, int n2) {
        $r8$classId = 0;
        $button = multiCaseAction;
        $modifier = modifier2;
        $viewModel = evroTraState;
        $state = unaryFunction;
        $webViewClientLiveData = subprocessContent;
        $$changed$1 = n;
        $$changed1$1 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each branch's casts must match the constructor that set the id. 0 expects
        // MultiCaseAction, EvroTraState, UnaryFunction and SubprocessContent. 1 expects
        // ColorSpec, String, ThunkFunction and ColorSpec.
        switch ($r8$classId) {
            case 0:
                {
                    MultiCaseAction button = (MultiCaseAction) $button;
                    EvroTraState viewModel = (EvroTraState) $viewModel;
                    UnaryFunction state = (UnaryFunction) $state;
                    SubprocessContent webViewClientLiveData = (SubprocessContent) $webViewClientLiveData;
                    Composer composer = (Composer) object;
                    // $$changed$1 gets bit 0 set before t_2.M, so 2 becomes 3. $$changed1$1 is
                    // passed as is, and the other branch does the same.
                    int changed = t_2.M($$changed$1 | 1);
                    com.google.android.play.core.appupdate.b_2.d(button, $modifier, viewModel, state, webViewClientLiveData, composer, changed, $$changed1$1);
                    break;
                }
            default:
                {
                    ColorSpec button = (ColorSpec) $button;
                    String viewModel = (String) $viewModel;
                    ThunkFunction state = (ThunkFunction) $state;
                    ColorSpec webViewClientLiveData = (ColorSpec) $webViewClientLiveData;
                    Composer composer = (Composer) object;
                    int changed = t_2.M($$changed$1 | 1);
                    // The argument order differs from branch 0: here the modifier comes fourth,
                    // after the ThunkFunction, instead of second.
                    z3_2.p(button, viewModel, state, $modifier, webViewClientLiveData, composer, changed, $$changed1$1);
                    break;
                }
        }
        return UnitValue.unit;
    }

    /**
     * Sets id 1. The String is stored in $viewModel and the second ColorSpec in
     * $webViewClientLiveData, matching the casts in invoke's default branch.
     */
    public ComposeRetryLambda(ColorSpec colorSpec, String string, ThunkFunction thunkFunction, Modifier2 modifier2, ColorSpec colorSpec2, int n, int n2) {
        $r8$classId = 1;
        $button = colorSpec;
        $viewModel = string;
        $state = thunkFunction;
        $modifier = modifier2;
        $webViewClientLiveData = colorSpec2;
        $$changed$1 = n;
        $$changed1$1 = n2;
    }
}
