/*
 * Pairs an EventKind with a long delay; Companion returns UpdateDeviceRequestSerializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventTimer implements EventMarker {

    public static final EventSerializerB3 Companion = new EventSerializerB3();

    public final EventKind kind;

    public final long delay;

    public EventTimer(EventKind kind, long delay) {
        this.kind = kind;
        this.delay = delay;
    }

    /**
     * Requires bit 0 of seen for kind; delay takes no input on this path and is fixed at 0.
     */
    public EventTimer(int seen, EventKind kind) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, UpdateDeviceRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = kind;
        this.delay = 0L;
    }

}
