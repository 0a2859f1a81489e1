package password;

import account.ui.ValidationResult;

/**
 * The current password given on the change-password screen is not the account's password.
 * Stateless singleton: every instance equals every other.
 */
public final class WrongPassword implements ValidationResult {

    public static final WrongPassword INSTANCE = new WrongPassword();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof WrongPassword;
    }

    @Override
    public int hashCode() {
        return WrongPassword.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "WrongPassword";
    }
}
