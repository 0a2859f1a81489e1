/*
 * Submit thunk for the change-password form: it clears focus, reads the three TextFieldState texts
 * and passes them to the three-argument submitter in current, new, repeat order. The kind decides
 * which texts go through StringSearch.trim first.
 */
package account.ui;

import androidx.compose.ui.focus.FocusManager;
import app.lazy.UnitValue;
import text.StringSearch;
import androidx.compose.foundation.text.input.TextFieldState;
import kotlin.jvm.functions.Function3;
import app.ui.func.ThunkFunction;

public final class SubmitPasswordAction implements ThunkFunction {

    public final int kind;
    public final FocusManager host;
    public final Function3 submitter;
    public final TextFieldState currentPassword;
    public final TextFieldState newPassword;
    public final TextFieldState repeatPassword;

    public SubmitPasswordAction(FocusManager themeValue, Function3 ternaryFunction, TextFieldState currentPassword, TextFieldState newPassword, TextFieldState repeatPassword, int kind) {
        this.kind = kind;
        this.host = themeValue;
        this.submitter = ternaryFunction;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // Focus is cleared before the texts are read, so it leaves the fields before the
                // submitter runs.
                host.clearFocus(false);
                // Kind 0 passes every text through StringSearch.trim before converting it to
                // String.
                String string = StringSearch.trim(this.currentPassword.getText()).toString();
                String string2 = StringSearch.trim(this.newPassword.getText()).toString();
                String string3 = StringSearch.trim(this.repeatPassword.getText()).toString();
                this.submitter.invoke(string, string2, string3);
                break;
            default:
                host.clearFocus(false);
                // Other kinds trim only the current password; new and repeat are passed exactly as
                // typed, so any surrounding spaces stay part of them and count in the repeat
                // comparison.
                String trimmed = StringSearch.trim(this.currentPassword.getText().toString()).toString();
                String string4 = this.newPassword.getText().toString();
                String string5 = this.repeatPassword.getText().toString();
                this.submitter.invoke(trimmed, string4, string5);
                break;
        }
        return UnitValue.unit;
    }
}
