/*
 * Holds a long id, serialized by DeleteDalnoraRequestSerializer through Companion; the seen-mask
 * constructor requires bit 0, so seen = 2 cannot build it.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventId implements EventMarker {

    public static final EventSerializerQ0 Companion = new EventSerializerQ0();

    public final long id;

    public EventId(long id) {
        this.id = id;
    }

    public EventId(int seen, long id) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, DeleteDalnoraRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
    }

}
