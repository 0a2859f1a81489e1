/*
 * Renders one of three composables from captured objects, choosing by caseIndex at each invoke.
 * The general constructor stores value, lazy and extra untyped, and the branch taken later casts
 * them, so callers must pair each caseIndex with matching types or invoke throws
 * ClassCastException. The second constructor fixes caseIndex to 2, which lands in the default
 * branch for the stale-location sheet.
 */
package app.dalnora.detail2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.bridge.DispatchAction;
import ble.commands.ComponentProvider;
import app.lazy.LazyValue;
import app.lazy.UnitValue;
import app.device3.DeviceItem;
import app.savedstate3.SavedStateViews;
import app.ui.consent.ResultState;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import app.ui.stalelocation.StaleLocationViews;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.z3_2;
import util.Modifier2;

/**
 * Composable lambda that renders one of three composables, chosen by {@code caseIndex}.
 *
 * case 0: {@code z3_2.t}
 * case 1: {@link SavedStateViews#DeviceScreen}
 * otherwise: {@link StaleLocationViews#StaleLocationSheet}
 */
public final class DispatchLambda implements BinaryFunction {
    public final int caseIndex;
    public final Object value;
    public final LazyValue lazy;
    public final Object extra;

    /**
     * For caseIndex 0, pass a g4_2 as value, a ThunkFunction as lazy and a Modifier2 as extra. For
     * caseIndex 1, pass a DeviceItem, a DispatchAction and a ComponentProvider in the same slots.
     */
    public DispatchLambda(int flags, int caseIndex, Object value, Object extra, LazyValue lazy) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.lazy = lazy;
        this.extra = extra;
    }

    public DispatchLambda(ResultState showStaleSheet, UnaryFunction viewModelCallback,
                         ThunkFunction onNext, int flags) {
        this.caseIndex = 2;
        this.value = showStaleSheet;
        // The view-model callback goes into extra and onNext into lazy, which are the slots the
        // default branch reads them from.
        this.extra = viewModelCallback;
        this.lazy = onNext;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0: {
                g4_2 target = (g4_2) value;
                ThunkFunction action = (ThunkFunction) lazy;
                Modifier2 modifier = (Modifier2) extra;
                s composer2 = (s) composer;
                ((Integer) changed).getClass();
                // The cast just above only checks that changed is an Integer, and its value is not
                // passed on. This branch hands over t_2.M(385), while the other two use t_2.M(1).
                z3_2.t(target, action, modifier, composer2, t_2.M(385));
                break;
            }
            case 1: {
                DeviceItem item = (DeviceItem) value;
                DispatchAction dispatchAction = (DispatchAction) lazy;
                ComponentProvider provider = (ComponentProvider) extra;
                s composer2 = (s) composer;
                ((Integer) changed).getClass();
                SavedStateViews.DeviceScreen(item, dispatchAction, provider, composer2, t_2.M(1));
                break;
            }
            default: {
                ResultState state = (ResultState) value;
                UnaryFunction callback = (UnaryFunction) extra;
                ThunkFunction onNext = (ThunkFunction) lazy;
                s composer2 = (s) composer;
                ((Integer) changed).getClass();
                StaleLocationViews.StaleLocationSheet(state, callback, onNext, composer2, t_2.M(1));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
