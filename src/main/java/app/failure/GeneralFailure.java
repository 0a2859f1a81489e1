/*
 * Value type for a failure that carries a count. Two instances are equal exactly when their
 * failureCount values match, and the hash and the text both come from that count alone.
 */
package app.failure;

import text.BuilderUtil;

public final class GeneralFailure implements FailureType {
    public final int failureCount;

    public GeneralFailure(int failureCount) {
        this.failureCount = failureCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GeneralFailure)) return false;
        GeneralFailure other = (GeneralFailure) obj;
        return this.failureCount == other.failureCount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a count of 3 hashes to 3 and equal counts
        // always hash alike.
        return Integer.hashCode(this.failureCount);
    }

    @Override
    public final String toString() {
        return BuilderUtil.formatInt(this.failureCount, "GeneralFailure(failureCount=", ")");
    }
}
