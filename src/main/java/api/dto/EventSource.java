/*
 * Holds a TrackerRecord origin with AddDalnoraRequestSerializer as Companion serializer; the
 * seen-mask constructor needs bit 0, so seen = 0 throws instead of building one.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventSource implements EventMarker {

    public static final EventSerializerN Companion = new EventSerializerN();

    public final TrackerRecord origin;

    public EventSource(TrackerRecord origin) {
        this.origin = origin;
    }


    public EventSource(int seen, TrackerRecord origin) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, AddDalnoraRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.origin = origin;
    }

}
