/*
 * Handles clicks on account settings rows, choosing the action by the id fixed at construction: 0
 * opens a field-change dialog prefilled with the current full name, 1 opens the change-password
 * dialog, and any other id opens a sign-out confirmation. Each dialog is shown through k0 on the
 * host activity's support fragment manager, so the host must be able to supply one when the click
 * arrives.
 */
package accountsettings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.changefield.ChangeFieldFragment;

import account.ui.ChangePasswordFragment;

import net.dalnora.app.R;

import app.util3.AppHelpers;

import net.dalnora.app.ui.settings.account.AccountSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Set once per listener; only 0 and 1 have their own branches, so every other value, negative
     * ones included, ends in the sign-out dialog.
     */
    public final int actionId;
    public final AccountSettingsActivity host;

    public SettingsClickListener(AccountSettingsActivity accountSettingsActivity, int actionId) {
        this.actionId = actionId;
        this.host = accountSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity activity = this.host;
        switch (this.actionId) {
            case 0:
                {
                    int index = AccountSettingsActivity.DEFAULT_INDEX;
                    String initialValue = String.valueOf(activity.getBinding().fullName.getValue());
                    ChangeFieldFragment dialog = new ChangeFieldFragment();
                    Bundle bundle = new Bundle();
                    // The arguments carry the current full name, the title string resource and the
                    // request key, and are passed to the dialog through c0 before it is shown.
                    bundle.putString("arg_initial_value", initialValue);
                    bundle.putInt("arg_title", R.string.Form_FullNamePlaceholder);
                    bundle.putString("arg_request_key", "change_name_dialog_req_key");
                    dialog.c0(bundle);
                    // Shown under the tag change_field_dialog.
                    dialog.k0(activity.getSupportFragmentManager(), "change_field_dialog");
                    return;
                }
            case 1:
                {
                    int index = AccountSettingsActivity.DEFAULT_INDEX;
                    // Shown with a null tag, unlike the other two dialogs.
                    new ChangePasswordFragment().k0(activity.getSupportFragmentManager(), null);
                    return;
                }
            default:
                {
                    int index = AccountSettingsActivity.DEFAULT_INDEX;
                    FragmentActivity fragmentActivity = this.host;
                    // The confirmation takes its title, message, confirm and cancel texts from
                    // string resources, and is shown under the same logout_dialog tag it was built
                    // with.
                    AppHelpers.newDialogFromResources(fragmentActivity, "logout_dialog", R.string.ActionSheet_ConfirmationTitle,
                            R.string.ActionSheet_SignOut_Message, R.string.ActionSheet_SignOut_ConfirmButtonTitle,
                            R.string.Alert_CancelButtonTitle, null, 448).k0(fragmentActivity.getSupportFragmentManager(), "logout_dialog");
                    return;
                }
        }
    }
}
