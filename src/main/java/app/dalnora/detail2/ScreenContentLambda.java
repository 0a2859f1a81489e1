/*
 * Draws either z3_2.s or StaleLocationViews.DirectionsButton with the same captured thunk and
 * modifier, picked by caseIndex on each invoke.
 */
package app.dalnora.detail2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.stalelocation.StaleLocationViews;
import com.google.android.gms.internal.measurement.z3_2;
import util.Modifier2;

/**
 * Composable lambda that renders one of two composables with the same thunk and modifier,
 * chosen by {@code caseIndex}.
 */
public final class ScreenContentLambda implements BinaryFunction {
    public final ThunkFunction thunk;
    public final Modifier2 modifier;
    public final int caseIndex;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags before caseIndex, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public ScreenContentLambda(ThunkFunction thunk, Modifier2 modifier, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.thunk = thunk;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int index = caseIndex;
        s composer2 = (s) composer;
        int changed2 = ((Integer) changed).intValue();
        // Only caseIndex 0 selects z3_2.s; every other value, negative ones included, falls
        // through to DirectionsButton. Both get changedFlags with its lowest bit set, so 2 becomes
        // 3.
        switch (index) {
            case 0:
                z3_2.s(t_2.M(changedFlags | 1), composer2, thunk, modifier);
                break;
            default:
                StaleLocationViews.DirectionsButton(t_2.M(changedFlags | 1), composer2, thunk, modifier);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
