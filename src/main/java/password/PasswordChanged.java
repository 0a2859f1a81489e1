package password;

import account.ui.PasswordState;

/**
 * State of the change-password screen once the new password is saved. Stateless singleton: every
 * instance equals every other.
 */
public final class PasswordChanged implements PasswordState {

    public static final PasswordChanged INSTANCE = new PasswordChanged();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof PasswordChanged;
    }

    @Override
    public int hashCode() {
        return PasswordChanged.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "PasswordChanged";
    }
}
