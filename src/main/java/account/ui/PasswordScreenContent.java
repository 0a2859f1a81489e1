/*
 * Two composable lambdas in one class, picked by kind. Kind 0 wraps a kind-1 instance for the same
 * owner in AppTheme; kind 1 builds two ClosePasswordAction thunks for the fragment and hands them
 * to UiHelpers.changePasswordScreen. Both call S instead when P rejects the changed bits, and both
 * return unit.
 */
package account.ui;

import lambdas.ComposableLambdas;
import app.lazy.UnitValue;
import app.theme2.AppTheme;
import app.quirks.UiHelpers;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

public final class PasswordScreenContent implements BinaryFunction {

    public final int kind;
    public final ChangePasswordFragment owner;

    public PasswordScreenContent(ChangePasswordFragment changePasswordFragment, int kind) {
        this.kind = kind;
        this.owner = changePasswordFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The two helpers take composer and changed in opposite parameter orders; the
                // casts here follow each one.
                return PasswordScreenContent((Integer) obj2, (androidx.compose.runtime.s) obj);
            default:
                return PasswordScreenContent$lambda$0((androidx.compose.runtime.s) obj, (Integer) obj2);
        }
    }

    // Wraps the password route in the app theme.
    private Object PasswordScreenContent(int changed, androidx.compose.runtime.s composer) {
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            // The kind-1 instance becomes the theme's content, passed through
            // ComposableLambdas.remember with a fixed key.
            AppTheme.AppTheme(false, ComposableLambdas.remember(-1806472028, new PasswordScreenContent(owner, 1), composer), composer, 48);
        } else {
            composer.S();
        }
        return UnitValue.unit;
    }

    private Object PasswordScreenContent$lambda$0(androidx.compose.runtime.s composer, int changed) {
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            ChangePasswordFragment owner2 = owner;
            // Each thunk is rebuilt when h reports the owner changed or its slot is empty; kinds 0
            // and 1 use separate slots, so the screen receives two distinct objects.
            boolean ownerChanged = composer.h(owner2);
            Object obj = composer.M();
            androidx.compose.runtime.h_2 empty = androidx.compose.runtime.n_2.a;
            if (ownerChanged || obj == empty) {
                obj = new ClosePasswordAction(owner2, 0);
                composer.j0(obj);
            }
            ThunkFunction thunkFunction = (ThunkFunction) obj;
            boolean ownerChanged2 = composer.h(owner2);
            Object obj2 = composer.M();
            if (ownerChanged2 || obj2 == empty) {
                obj2 = new ClosePasswordAction(owner2, 1);
                composer.j0(obj2);
            }
            // The kind-0 thunk goes first and the kind-1 thunk second; the trailing 0 is the
            // changed mask passed on.
            UiHelpers.changePasswordScreen(thunkFunction, (ThunkFunction) obj2, composer, 0);
        } else {
            composer.S();
        }
        return UnitValue.unit;
    }
}
