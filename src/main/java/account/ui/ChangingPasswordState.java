/*
 * Stateless marker for a password change in progress, set by PasswordViewModel once validation
 * passes and before the change runs.
 */
package account.ui;

public final class ChangingPasswordState implements PasswordState {

    public static final ChangingPasswordState INSTANCE = new ChangingPasswordState();

    @Override
    public boolean equals(Object other) {
        // Any ChangingPasswordState equals INSTANCE, and the fixed hash below keeps hashCode
        // consistent with that.
        if (this != other) {
            if (other instanceof ChangingPasswordState) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1288278028;
    }

    @Override
    public String toString() {
        return "ChangingPassword";
    }
}
