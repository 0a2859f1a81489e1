/*
 * On invoke, casts the first argument to Composer and calls one of two composables with t_2.M(1),
 * the composer, the handler and the modifier. The first constructor sets kind 1, which calls
 * StaleLocationViews.CloseButton; the second sets kind 0, which calls b_2.o.
 */
package ui.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import app.ui.stalelocation.StaleLocationViews;

import util.Modifier2;

public final class ScreenContentLambda implements BinaryFunction {
    public final int $default;
    public final ThunkFunction handler;
    public final Modifier2 $$modifier$3;

    public ScreenContentLambda(ThunkFunction thunkFunction, Modifier2 modifier2, int n) {
        $default = 1;
        handler = thunkFunction;
        $$modifier$3 = modifier2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = $default;
        Composer composer = (Composer) object;
        // Both branches pass t_2.M(1) rather than a stored changed value, and both return
        // UnitValue.unit.
        switch (kind) {
            case 0:
                com.google.android.play.core.appupdate.b_2.o(t_2.M(1), composer, handler, $$modifier$3);
                break;
            default:
                StaleLocationViews.CloseButton(t_2.M(1), composer, handler, $$modifier$3);
                break;
        }
        return UnitValue.unit;
    }

    public ScreenContentLambda(Modifier2 modifier2, ThunkFunction thunkFunction, int n) {
        $default = 0;
        $$modifier$3 = modifier2;
        handler = thunkFunction;
    }
}
