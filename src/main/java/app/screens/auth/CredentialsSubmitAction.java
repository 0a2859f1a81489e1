/*
 * Form action that, when fired, clears focus through ThemeValue.clearFocus and then calls onSubmit
 * with the current email and password texts as two Strings.
 */
package app.screens.auth;

import app.core.FormEvent;
import app.focus.ThemeValue;
import app.forms.FormAction;
import app.forms.NameTextFieldState;
import app.ui.func.BinaryFunction;

public final class CredentialsSubmitAction implements FormAction {
    public final ThemeValue focusManager;
    public final BinaryFunction onSubmit;
    public final NameTextFieldState emailState;
    public final NameTextFieldState passwordState;

    public CredentialsSubmitAction(ThemeValue focusManager, BinaryFunction onSubmit,
                             NameTextFieldState emailState, NameTextFieldState passwordState) {
        this.focusManager = focusManager;
        this.onSubmit = onSubmit;
        this.emailState = emailState;
        this.passwordState = passwordState;
    }

    @Override
    public void onAction(FormEvent event) {
        // Focus is cleared first. Each field's current text is then converted with toString, so
        // onSubmit receives plain Strings and not the text objects held by the field states.
        ThemeValue.clearFocus(focusManager);
        String emailField = emailState.currentValue().text.toString();
        String passwordField = passwordState.currentValue().text.toString();
        onSubmit.invoke(emailField, passwordField);
    }
}
