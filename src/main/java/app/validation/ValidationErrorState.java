/*
 * Immutable ValidationResult with two flags, email invalid and password too short, and value
 * equality over both.
 */
package app.validation;

import app.screens.auth.ValidationResult;

public final class ValidationErrorState implements ValidationResult {
    public final boolean emailInvalid;
    public final boolean passwordTooShort;

    public ValidationErrorState(final boolean emailInvalid, final boolean passwordTooShort) {
        super();
        this.emailInvalid = emailInvalid;
        this.passwordTooShort = passwordTooShort;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof ValidationErrorState)) {
            return false;
        }
        final ValidationErrorState other = (ValidationErrorState) o;
        return this.emailInvalid == other.emailInvalid
                && this.passwordTooShort == other.passwordTooShort;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so emailInvalid true and
        // passwordTooShort false give 1237 + 1231 * 31 = 39398.
        return Boolean.hashCode(this.passwordTooShort)
                + Boolean.hashCode(this.emailInvalid) * 31;
    }

    @Override
    public final String toString() {
        return "ValidationError(emailInvalid=" + this.emailInvalid
                + ", passwordToShort=" + this.passwordTooShort + ")";
    }
}
