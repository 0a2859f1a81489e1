package account.ui;

import app.focus.ThemeValue;
import app.lazy.UnitValue;
import text.StringSearch;
import app.textfield.NameTextFieldState;
import app.ui.func.TernaryFunction;
import app.ui.func.ThunkFunction;

public final class SubmitPasswordAction implements ThunkFunction {

    public final int kind;
    public final ThemeValue host;
    public final TernaryFunction submitter;
    public final NameTextFieldState currentPassword;
    public final NameTextFieldState newPassword;
    public final NameTextFieldState repeatPassword;

    public SubmitPasswordAction(ThemeValue themeValue, TernaryFunction ternaryFunction, NameTextFieldState currentPassword, NameTextFieldState newPassword, NameTextFieldState repeatPassword, int kind) {
        this.kind = kind;
        this.host = themeValue;
        this.submitter = ternaryFunction;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
    }

    @Override
    public Object invoke() {
        // Kind 0 trims all three fields. Any other kind trims only the current password, so spaces
        // in the new and repeated passwords are kept.
        switch (this.kind) {
            case 0:
                // host is cleared before the fields are read and submitted.
                ThemeValue.clear(host);
                String string = StringSearch.trim(this.currentPassword.value().text).toString();
                String string2 = StringSearch.trim(this.newPassword.value().text).toString();
                String string3 = StringSearch.trim(this.repeatPassword.value().text).toString();
                // Argument order is current, new, repeat; swapping them changes which value is
                // validated as what.
                this.submitter.invoke(string, string2, string3);
                break;
            default:
                ThemeValue.clear(host);
                String trimmed = StringSearch.trim(this.currentPassword.value().text.toString()).toString();
                String string4 = this.newPassword.value().text.toString();
                String string5 = this.repeatPassword.value().text.toString();
                this.submitter.invoke(trimmed, string4, string5);
                break;
        }
        return UnitValue.unit;
    }
}
