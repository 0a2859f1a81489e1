/*
 * Pairs an EventRange with a long counter; Companion returns UpdateAppMessageRequestSerializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventTick implements EventMarker {

    public static final EventSerializerP2 Companion = new EventSerializerP2();

    public final EventRange range;

    public final long counter;

    public EventTick(EventRange range, long it) {
        this.range = range;
        this.counter = it;
    }

    /**
     * Bit 0 must be set for range; counter is never taken from the input here and always starts at
     * 0.
     */
    public EventTick(int seen, EventRange range) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, UpdateAppMessageRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.range = range;
        this.counter = 0L;
    }

}
