/*
 * Holds three optional Longs, from, to and step, any of which may be null; Companion returns
 * AppMessageDataParametersSerializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventRange {

    public static final EventSerializerN2 Companion = new EventSerializerN2();

    public final Long from;

    public final Long to;

    public final Long step;

    public EventRange(Long from, Long to, Long step) {
        this.from = from;
        this.to = to;
        this.step = step;
    }

    /**
     * No bit is required: bits 0, 1 and 2 each keep one field, so seen = 5 keeps from and step and
     * leaves to null.
     */
    public EventRange(int seen, Long from, Long to, Long step) {
        if ((seen & 1) == 0) {
            this.from = null;
        } else {
            this.from = from;
        }

        if ((seen & 2) == 0) {
            this.to = null;
        } else {
            this.to = to;
        }

        if ((seen & 4) == 0) {
            this.step = null;
        } else {
            this.step = step;
        }
    }

}
