/*
 * Transfer state that holds an integer progress value. It has value-based equality and hashCode,
 * and a Progress(progress=...) text form.
 */
package app.jobs;

import strings.BuilderUtil;

public final class ProgressState extends TransferState {
    public final int progress;

    public ProgressState(int i) {
        this.progress = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressState)) {
            return false;
        }
        // Plain int comparison, so a ProgressState of 42 equals any other ProgressState of 42.
        // Integer.hashCode keeps hashCode consistent with this.
        return this.progress == ((ProgressState) obj).progress;
    }

    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    public final String toString() {
        return BuilderUtil.concat(this.progress, "Progress(progress=", ")");
    }
}
