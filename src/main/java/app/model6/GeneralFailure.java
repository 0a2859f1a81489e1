/*
 * Value-style failure state carrying a failure count. Two instances are equal exactly when their
 * counts match, and the hash and text form come from that count alone, so equal objects always
 * hash alike.
 */
package app.model6;

import app.strings.BuilderUtil;

public final class GeneralFailure implements FailureState {
    public final int failureCount;

    public GeneralFailure(int i) {
        this.failureCount = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GeneralFailure) && this.failureCount == ((GeneralFailure) obj).failureCount;
    }

    public final int hashCode() {
        return Integer.hashCode(this.failureCount);
    }

    public final String toString() {
        return BuilderUtil.concat(this.failureCount, "GeneralFailure(failureCount=", ")");
    }
}
