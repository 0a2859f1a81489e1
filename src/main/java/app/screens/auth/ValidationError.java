/*
 * Value type for a failed validation that records whether the email was invalid and whether the
 * password was too short, with equality and hashing based on both fields.
 */
package app.screens.auth;

public final class ValidationError implements ValidationResult {

    public final boolean emailInvalid;
    public final boolean passwordTooShort;


    public ValidationError(boolean emailInvalid, boolean passwordTooShort) {
        this.emailInvalid = emailInvalid;
        this.passwordTooShort = passwordTooShort;
    }


    public String toString() {
        return "ValidationError(emailInvalid=" + this.emailInvalid + ", passwordToShort=" + this.passwordTooShort + ")";
    }

    public int hashCode() {
        // Uses the standard multiplier-31 combination. For example, (true, false) gives 1231 * 31
        // + 1237 = 39398, while (false, true) gives 39578, so swapping the flags changes the hash.
        return (Boolean.hashCode(this.emailInvalid) * 31) + Boolean.hashCode(this.passwordTooShort);
    }

    public boolean equals(Object other) {
        // The same instance returns true at once. Otherwise the other object must be a
        // ValidationError that matches on both flags.
        if (this != other) {
            if (!(other instanceof ValidationError)) {
                return false;
            }
            ValidationError validationError = (ValidationError) other;
            if (this.emailInvalid != validationError.emailInvalid || this.passwordTooShort != validationError.passwordTooShort) {
                return false;
            }
        }
        return true;
    }
}
