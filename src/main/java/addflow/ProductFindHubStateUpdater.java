/*
 * On invoke, either sets the result holder to VisibilityState.CloseComplete, or asks b5_2.v for a
 * destination and dispatches it through the navigation state. The choice depends on enabled, the
 * product's compatibility and two Boolean holders. It always returns UnitValue.unit.
 */
package addflow;

import androidx.compose.runtime.a1_2;

import com.google.android.gms.internal.measurement.b5_2;

import app.di2.VisibilityState;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

import androidx.navigation.NavController;
import navigation.NavControllerState;

import net.dalnora.app.ui.add.SelectedProductInfo;

public final class ProductFindHubStateUpdater implements ThunkFunction {
    public final a1_2 first;
    public final a1_2 result;
    public final a1_2 second;
    public final boolean enabled;
    public final NavController viewModel;
    public final SelectedProductInfo info;

    @Override
    public final Object invoke() {
        Object result = UnitValue.unit;
        // The controller must be a NavControllerState; otherwise this cast throws
        // ClassCastException.
        NavControllerState state = (NavControllerState) this.viewModel;
        SelectedProductInfo info = this.info;
        // The close path is taken only when enabled is set and b5_2.f accepts the current
        // destination and the three flags.
        if (this.enabled && b5_2.f(state.current, info.isProductFindHubCompatible(), (Boolean) first.getValue(), (Boolean) second.getValue())) {
            VisibilityState cleanState = VisibilityState.CloseComplete;
            this.result.setValue(cleanState);
        } else {
            boolean isCompatible = info.isProductFindHubCompatible();
            // Unboxing throws NullPointerException if either holder contains null.
            boolean bluetoothEnabled = (Boolean) first.getValue();
            boolean locationEnabled = (Boolean) second.getValue();
            Object destination = b5_2.v(state.current, isCompatible, bluetoothEnabled, locationEnabled);
            state.dispatch(new NavigationCallback(state, 0), destination);
        }
        return result;
    }

    public ProductFindHubStateUpdater(boolean findHubEnabled, NavController controller, SelectedProductInfo info, a1_2 bluetoothEnabled, a1_2 locationEnabled, a1_2 result) {
        this.enabled = findHubEnabled;
        this.viewModel = controller;
        this.info = info;
        this.first = bluetoothEnabled;
        this.second = locationEnabled;
        this.result = result;
    }
}
