package password;

import account.ui.ValidationResult;

/**
 * The change-password request could not be completed (network or server failure); the screen
 * shows the failure dialog. Stateless singleton: every instance equals every other.
 */
public final class RequestFailed implements ValidationResult {

    public static final RequestFailed INSTANCE = new RequestFailed();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof RequestFailed;
    }

    @Override
    public int hashCode() {
        return RequestFailed.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "RequestFailed";
    }
}
