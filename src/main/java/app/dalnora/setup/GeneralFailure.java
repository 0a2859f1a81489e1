/*
 * Failure carrying a single count and compared by value: equals and hashCode use only
 * failureCount, so two instances with count 3 are equal and hash alike.
 */
package app.dalnora.setup;

import text.BuilderUtil;

public final class GeneralFailure implements Failure {
    public final int failureCount;

    public GeneralFailure(int failureCount) {
        this.failureCount = failureCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof GeneralFailure)) {
            return false;
        }
        GeneralFailure that = (GeneralFailure) other;
        return this.failureCount == that.failureCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.failureCount);
    }

    public final String toString() {
        return BuilderUtil.formatInt(this.failureCount, "GeneralFailure(failureCount=", ")");
    }
}
