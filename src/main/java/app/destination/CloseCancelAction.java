/*
 * Close handler for a navigation screen. When invoked it either pops the back stack and falls back
 * to setting visibilityState to VisibilityState.CloseCancelled, or clears visibilityState and then
 * hands navController to AppHelpers.bindDialogAction.
 */
package app.destination;

import androidx.compose.runtime.a1_2;

import app.di2.VisibilityState;
import app.lazy.UnitValue;
import app.model4.NavigationRouteLambda;
import app.ui.func.ThunkFunction;
import app.util4.AppHelpers;

import androidx.navigation.NavHostController;

/**
 * caseIndex comes straight from the constructor. Case 0 and every value other than 1 behave alike:
 * they mark the close as cancelled only when navController.popBackStack() returns false.
 */
public final class CloseCancelAction implements ThunkFunction {

    public final int caseIndex;

    /**
     * Popped in case 0 and the default branch; passed to AppHelpers.bindDialogAction in case 1.
     */
    public final NavHostController navController;
    public final a1_2 visibilityState;
    /**
     * The imageLoader argument becomes navController and intent becomes visibilityState; i is
     * stored as caseIndex without a range check.
     */
    public CloseCancelAction(NavHostController imageLoader, a1_2 intent, int i) { this.caseIndex = i; this.navController = imageLoader; this.visibilityState = intent; }
    @Override // app.ui.func.ThunkFunction
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                if (!this.navController.popBackStack()) {
                    this.visibilityState.setValue(VisibilityState.CloseCancelled);
                }
                return UnitValue.unit;
            // Clears the state to null before the navigation call, so the value is already null by
            // the time bindDialogAction runs with NavigationRouteLambda(9).
            case 1:
                Object value = this.visibilityState;
                NavHostController navController = this.navController;
                ((a1_2) value).setValue(null);
                AppHelpers.bindDialogAction(navController, new NavigationRouteLambda(9));
                return UnitValue.unit;
            default:
                Object value2 = this.visibilityState;
                NavHostController navController2 = this.navController;
                if (!navController2.popBackStack()) {
                    ((a1_2) value2).setValue(VisibilityState.CloseCancelled);
                }
                return UnitValue.unit;
        }
    }
}
