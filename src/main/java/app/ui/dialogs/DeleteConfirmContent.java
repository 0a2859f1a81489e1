/*
 * Compose content lambda that holds seven values captured at construction and renders
 * ScreenHelpers.LocationPermissionContent with them on each invoke. The captured values are a
 * flag, two ThunkFunction actions, a navigation callback, a guide action handler, a done callback
 * and a MultiCaseAction. It passes the composer plus t_2.M(1) and returns UnitValue.unit.
 */
package app.ui.dialogs;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import addflow.NavigationCallback;

import app.compat.MultiCaseAction;
import app.device4.ScreenHelpers;
import app.lazy.UnitValue;
import app.pairing.state.BeginnersGuideActionHandler;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

public final class DeleteConfirmContent implements BinaryFunction {
    public final boolean confirmed;
    public final NavigationCallback dataSource;
    public final BeginnersGuideActionHandler navigator;
    public final ThunkFunction onDone;
    public final MultiCaseAction options;
    public final ThunkFunction primaryAction;
    public final ThunkFunction secondaryAction;

    /**
     * The constructor's parameter order differs from the call order in invoke. The trailing int is
     * not stored.
     */
    public DeleteConfirmContent(boolean confirmed, ThunkFunction primaryAction, ThunkFunction secondaryAction, NavigationCallback dataSource, BeginnersGuideActionHandler navigator, ThunkFunction onDone, MultiCaseAction options, int ignored) {
        this.confirmed = confirmed;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.dataSource = dataSource;
        this.navigator = navigator;
        this.onDone = onDone;
        this.options = options;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        s composer = (s) composerObj;
        ((Integer) changedObj).intValue();
        int updateChangedFlags = t_2.M(1);
        ThunkFunction primary = this.primaryAction;
        ThunkFunction secondary = this.secondaryAction;
        // The argument order must match LocationPermissionContent's parameters: confirmed, the two
        // actions, dataSource, navigator, onDone, options, then the composer and flags.
        ScreenHelpers.LocationPermissionContent(this.confirmed, primary, secondary, this.dataSource, this.navigator, this.onDone, this.options, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
