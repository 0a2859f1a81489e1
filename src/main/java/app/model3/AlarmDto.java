/*
 * Holds an alarm's trigger time and three optional timestamps, built from a presence bitmask,
 * seen, whose bit n matches the n-th value argument. A missing trigger time makes construction
 * throw. An absent optional value is stored as null, whatever was passed.
 */
package app.model3;

import jo.c1_2;

@fo.g_2
public final class AlarmDto {

    public static final AlarmDtoCompanion Companion = new AlarmDtoCompanion();

    public final long triggerAt;
    public final Long snoozedUntil;
    public final Long repeatUntil;
    public final Long endAt;

    public AlarmDto(
            int seen,
            long triggerAt,
            Long snoozedUntil,
            Long repeatUntil,
            Long endAt) {
        // Bit 0 (triggerAt) is required. For seen = 5, triggerAt and repeatUntil are kept, while
        // snoozedUntil and endAt become null.
        if ((seen & 1) == 0) {
            c1_2.l(
                    seen,
                    1,
                    NetRenewalSerializer.INSTANCE.d());
            throw null;
        }
        this.triggerAt = triggerAt;
        if ((seen & 2) == 0) {
            this.snoozedUntil = null;
        } else {
            this.snoozedUntil = snoozedUntil;
        }
        if ((seen & 4) == 0) {
            this.repeatUntil = null;
        } else {
            this.repeatUntil = repeatUntil;
        }
        if ((seen & 8) == 0) {
            this.endAt = null;
        } else {
            this.endAt = endAt;
        }
    }
}
