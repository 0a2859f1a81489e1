/*
 * Carries a duration in seconds, with LegacyDeleteShareRequestSerializer as its Companion
 * serializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
@om.c_2
public final class EventDuration implements EventMarker {

    public static final EventSerializerX0 Companion = new EventSerializerX0();

    public final long seconds;

    public EventDuration(long seconds) {
        this.seconds = seconds;
    }

    /**
     * Bit 0 of seen must be set; for seen = 0 this constructor throws instead of returning an
     * instance.
     */
    public EventDuration(int seen, long seconds) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, LegacyDeleteShareRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.seconds = seconds;
    }

}
