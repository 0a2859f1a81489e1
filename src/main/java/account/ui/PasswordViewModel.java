package account.ui;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;

import coroutines.CoroutineLauncher;
import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;
import app.support.TaggedDispatcher;

import net.dalnora.app.utils.InputValidator;

public final class PasswordViewModel extends i1_2 {

    public final RingStateHolder state;
    public final TaggedDispatcher repository;
    public final MutableRingState mutableState;

    public PasswordViewModel(TaggedDispatcher taskHolder) {
        this.repository = taskHolder;
        // Starts from PasswordInitializer.INITIAL. The public state is built on this same holder.
        MutableRingState mutableRingState = EventFlowFactory.create(PasswordInitializer.INITIAL);
        this.mutableState = mutableRingState;
        this.state = new RingStateHolder(mutableRingState);
    }

    /**
     * Bound by the change-password screen to its OK button with the three field texts (current,
     * new, repeat), already trimmed. Failed rules go to the screen as one ValidationError and
     * nothing is sent; otherwise the state turns to ChangingPasswordState while the repository
     * changes the password.
     */
    public final void changeUserAccountPassword(String currentPassword, String newPassword, String repeatPassword) {
        // Every rule is checked on its own, so several flags can be set at once; the screen
        // picks which message each field shows ("required" first).
        ValidationError error = new ValidationError(
                currentPassword.length() == 0,
                newPassword.length() == 0,
                !InputValidator.isValidPassword(newPassword),
                repeatPassword.length() == 0,
                !repeatPassword.equals(newPassword));
        if (error.currentPasswordRequired || error.newPasswordRequired || error.newPasswordTooShort
                || error.repeatPasswordRequired || error.repeatPasswordMismatch) {
            this.mutableState.setValue(new ErrorState(error));
            return;
        }
        this.mutableState.setValue(ChangingPasswordState.INSTANCE);
        CoroutineLauncher.launch(a1_2.j(this), null, null, new ChangePasswordCoroutine(this, currentPassword, newPassword, repeatPassword), 3);
    }

    /**
     * The screen has shown the error (the failure dialog was closed): back to the initial state.
     */
    public final void onErrorShown() {
        this.mutableState.setValue(PasswordInitializer.INITIAL);
    }
}
