/*
 * Value object holding five independent failure flags. PasswordViewModel.changeUserAccountPassword
 * sets each rule's flag separately and, when any flag is true, publishes an ErrorState wrapping
 * this object. Value equality over all five flags, a matching hash and a labelled toString let the
 * state be compared and logged as data.
 */
package account.ui;

import app.image.options.HashMixer;
import app.strings.BuilderUtil;

public final class ValidationError implements ValidationResult {

    public final boolean currentPasswordRequired;
    public final boolean newPasswordRequired;
    public final boolean newPasswordTooShort;
    public final boolean repeatPasswordRequired;
    public final boolean repeatPasswordMismatch;

    public ValidationError(boolean currentPasswordRequired, boolean newPasswordRequired, boolean newPasswordTooShort, boolean repeatPasswordRequired, boolean repeatPasswordMismatch) {
        this.currentPasswordRequired = currentPasswordRequired;
        this.newPasswordRequired = newPasswordRequired;
        this.newPasswordTooShort = newPasswordTooShort;
        this.repeatPasswordRequired = repeatPasswordRequired;
        this.repeatPasswordMismatch = repeatPasswordMismatch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValidationError)) {
            return false;
        }
        ValidationError error = (ValidationError) other;
        // Equal only when all five flags match; two errors that differ only in
        // repeatPasswordMismatch are unequal.
        return this.currentPasswordRequired == error.currentPasswordRequired
                && this.newPasswordRequired == error.newPasswordRequired
                && this.newPasswordTooShort == error.newPasswordTooShort
                && this.repeatPasswordRequired == error.repeatPasswordRequired
                && this.repeatPasswordMismatch == error.repeatPasswordMismatch;
    }

    @Override
    public int hashCode() {
        // Folds the flags in declaration order: the current flag's hash times 31 seeds
        // HashMixer.mix, the next three flags are mixed in with 31, and repeatPasswordMismatch's
        // hash is added last. Example seed: currentPasswordRequired true gives 1231 * 31 = 38161.
        // Equal objects feed in the same five values, so they hash alike.
        return Boolean.hashCode(this.repeatPasswordMismatch)
                + HashMixer.mix(
                        HashMixer.mix(
                                HashMixer.mix(Boolean.hashCode(this.currentPasswordRequired) * 31, 31, this.newPasswordRequired),
                                31,
                                this.newPasswordTooShort),
                        31,
                        this.repeatPasswordRequired);
    }

    @Override
    public String toString() {
        // The labels differ from the field names; BuilderUtil.finish receives the last flag and
        // the closing parenthesis.
        return BuilderUtil.finish(new StringBuilder("ValidationError(currentPasswordIsRequired=").append(this.currentPasswordRequired).append(", newPasswordIsRequired=").append(this.newPasswordRequired).append(", newPasswordIsToShort=").append(this.newPasswordTooShort).append(", repeatPasswordIsRequired=").append(this.repeatPasswordRequired).append(", repeatPasswordDoesNotMatch="), this.repeatPasswordMismatch, ")");
    }
}
