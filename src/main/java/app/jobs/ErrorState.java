/*
 * Transfer state that carries a TransferError. Equality compares the errors by reference, and
 * hashCode delegates to the error, so a null error makes hashCode throw.
 */
package app.jobs;

import status.TransferError;

public final class ErrorState extends TransferState {
    public final TransferError error;

    public ErrorState(TransferError transferError) {
        this.error = transferError;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        // This is an identity check. TransferError is an enum, so for its constants this gives the
        // same result as equals.
        return this.error == ((ErrorState) obj).error;
    }

    public final int hashCode() {
        return this.error.hashCode();
    }

    public final String toString() {
        return "Error(error=" + this.error + ")";
    }
}
