/*
 * Composable lambda that forwards its stored flag, content and changed bits to one of two
 * back-handling composables chosen by mode: mode 0 calls ComposeExtensions.BackHandler, and any
 * other mode calls BackGestures.PredictiveBack.
 */
package app.compat;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.composeext.ComposeExtensions;

import app.gesture.BackGestures;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import lazy.FunctionBase;

public final class ContentWrapper implements BinaryFunction {
    public final int mode;
    public final boolean flag;
    /**
     * Its real type must match mode, a ThunkFunction for mode 0 and a BinaryFunction otherwise, or
     * the cast in invoke throws ClassCastException.
     */
    public final FunctionBase content;
    public final int changed;

    public ContentWrapper(boolean flag, FunctionBase content, int changed, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0:
                {
                    ThunkFunction content = (ThunkFunction) this.content;
                    s composer = (s) p1;
                    // Bit 0 of the stored changed value is always set before it goes through
                    // t_2.M; the second argument p2 is never read.
                    int updated = t_2.M(changed | 1);
                    ComposeExtensions.BackHandler(flag, content, composer, updated);
                    break;
                }
            default:
                {
                    BinaryFunction content = (BinaryFunction) this.content;
                    s composer = (s) p1;
                    int updated = t_2.M(changed | 1);
                    BackGestures.PredictiveBack(flag, content, composer, updated);
                    break;
                }
        }
        return UnitValue.unit;
    }
}
