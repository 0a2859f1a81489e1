/*
 * Callback that calls f0 on its ChangePasswordFragment and returns the unit value;
 * PasswordScreenContent creates one with kind 0 and one with kind 1 and hands both to the
 * change-password screen.
 */
package account.ui;

import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

public final class ClosePasswordAction implements ThunkFunction {

    /**
     * Only 0 is matched explicitly; any other value takes the default branch, which runs the same
     * call.
     */
    public final int kind;
    public final ChangePasswordFragment owner;

    public ClosePasswordAction(ChangePasswordFragment changePasswordFragment, int kind) {
        this.kind = kind;
        this.owner = changePasswordFragment;
    }

    @Override
    public Object invoke() {
        // Both kinds dismiss the fragment (f0). The kind only tells the two remembered instances
        // apart.
        switch (this.kind) {
            case 0:
                ChangePasswordFragment fragment = this.owner;
                fragment.f0();
                break;
            default:
                ChangePasswordFragment fragment2 = this.owner;
                fragment2.f0();
                break;
        }
        return UnitValue.unit;
    }
}
