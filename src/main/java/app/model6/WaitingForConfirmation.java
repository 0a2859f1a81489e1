/*
 * Confirmation state holding the time left and whether confirmation is by shake. Equality compares
 * the time through DurationUtils.isEqual plus the flag, and toString shows the time through
 * DurationUtils.toDisplayString.
 */
package app.model6;

import app.time.DurationUtils;

public final class WaitingForConfirmation implements ConfirmationState {
    public final boolean isShakeConfirmation;
    public final long timeRemaining;

    public WaitingForConfirmation(long j, boolean z) {
        this.timeRemaining = j;
        this.isShakeConfirmation = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaitingForConfirmation)) {
            return false;
        }
        WaitingForConfirmation waitingForConfirmation = (WaitingForConfirmation) obj;
        return DurationUtils.isEqual(this.timeRemaining, waitingForConfirmation.timeRemaining) && this.isShakeConfirmation == waitingForConfirmation.isShakeConfirmation;
    }

    public final int hashCode() {
        // Multiplies the long's hash by 31 and adds the boolean's hash. For example, timeRemaining
        // 0 with true gives 0 * 31 + 1231 = 1231.
        return Boolean.hashCode(this.isShakeConfirmation) + (Long.hashCode(this.timeRemaining) * 31);
    }

    public final String toString() {
        return "WaitingForConfirmation(timeRemaining=" + DurationUtils.toDisplayString(this.timeRemaining) + ", isShakeConfirmation=" + this.isShakeConfirmation + ")";
    }
}
