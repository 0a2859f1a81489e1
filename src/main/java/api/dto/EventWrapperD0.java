/*
 * Wraps one EventPayload with AddShareCodeRequestSerializer as Companion serializer; the seen-mask
 * constructor requires bit 0, so seen = 0 never produces a wrapper.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventWrapperD0 {

    public static final EventSerializerZ Companion = new EventSerializerZ();

    public final EventPayload payload;

    public EventWrapperD0(EventPayload payload) {
        this.payload = payload;
    }


    public EventWrapperD0(int seen, EventPayload payload) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, AddShareCodeRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.payload = payload;
    }
}
