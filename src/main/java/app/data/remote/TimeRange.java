/*
 * Holds an optional start, end and window in milliseconds; no field is required, and each stays
 * null unless its bit is set.
 */
package app.data.remote;

import kotlinx.serialization.Serializable;

@Serializable
public final class TimeRange {
    public static final TimeRangeCompanion Companion = new TimeRangeCompanion();
    public final Long endMillis;
    public final Long startMillis;
    public final Long windowMillis;

    public TimeRange(int i, Long l, Long l2, Long l3) {
        // Boxed Long lets null mean absent; mask 5, bits 0 and 2, sets start and window and leaves
        // end null.
        if ((i & 1) == 0) {
            this.startMillis = null;
        } else {
            this.startMillis = l;
        }
        if ((i & 2) == 0) {
            this.endMillis = null;
        } else {
            this.endMillis = l2;
        }
        if ((i & 4) == 0) {
            this.windowMillis = null;
        } else {
            this.windowMillis = l3;
        }
    }
}
