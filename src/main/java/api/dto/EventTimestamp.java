/*
 * Holds a long millis, serialized by GetTagRequestSerializer through Companion; the seen-mask
 * constructor fails unless bit 0 is set, for example with seen = 4.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventTimestamp implements EventMarker {

    public static final EventSerializerU0 Companion = new EventSerializerU0();

    public final long millis;

    public EventTimestamp(long millis) {
        this.millis = millis;
    }

    public EventTimestamp(int seen, long millis) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, GetTagRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.millis = millis;
    }

}
