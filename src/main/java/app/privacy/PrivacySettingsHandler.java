/*
 * Callback for the privacy settings screen, chosen by kind. Kinds 0 and 1 receive a switch's new
 * Boolean value. They launch a coroutine in the view model's scope, running an AuthError task that
 * carries the value and variant 1 or 0 respectively. Any other kind receives a
 * PrivacySettingsState and copies its two flags onto the promotions and analytics switches. Every
 * branch returns the shared UnitValue.unit.
 */
package app.privacy;

import androidx.lifecycle.a1_2;

import app.lazy.UnitValue;
import app.ui.func.UnaryFunction;

import coroutines.CoroutineLauncher;

import net.dalnora.app.ui.settings.privacy.PrivacySettingsActivity;

public final class PrivacySettingsHandler implements UnaryFunction {

    public final PrivacySettingsActivity activity;
    public final int kind;

    public PrivacySettingsHandler(PrivacySettingsActivity privacySettingsActivity, int i3) {
        this.kind = i3;
        this.activity = privacySettingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i3 = this.kind;
        UnitValue unitValue = UnitValue.unit;
        PrivacySettingsActivity activity = this.activity;
        switch (i3) {
            case 0:
                // obj must be a non-null Boolean; anything else fails when it is cast or unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i4 = PrivacySettingsActivity.DEFAULT_INDEX;
                // The view model is fetched through the activity's lazy viewModel, so both switch
                // kinds act on the same instance.
                PrivacySettingsViewModel privacySettingsViewModel = (PrivacySettingsViewModel) activity.viewModel.getValue();
                // The scope comes from a1_2.j on the view model, and the coroutine is tied to it
                // rather than to the activity.
                CoroutineLauncher.launch(a1_2.j(privacySettingsViewModel), null, null, new AuthError(privacySettingsViewModel, booleanValue, null, 1), 3);
                return unitValue;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i5 = PrivacySettingsActivity.DEFAULT_INDEX;
                PrivacySettingsViewModel privacySettingsViewModel2 = (PrivacySettingsViewModel) activity.viewModel.getValue();
                CoroutineLauncher.launch(a1_2.j(privacySettingsViewModel2), null, null, new AuthError(privacySettingsViewModel2, booleanValue2, null, 0), 3);
                return unitValue;
            default:
                // The state path only sets the switches and does not touch the view model. The
                // kinds 0 and 1 callbacks may therefore fire again if they listen for checked
                // changes.
                PrivacySettingsState privacySettingsState = (PrivacySettingsState) obj;
                int i6 = PrivacySettingsActivity.DEFAULT_INDEX;
                activity.binding().promotionsSwitch.setChecked(privacySettingsState.promotionsEnabled);
                activity.binding().analyticsSwitch.setChecked(privacySettingsState.analyticsAndDiagnosticsEnabled);
                return unitValue;
        }
    }
}
