/*
 * Wraps a LocationRequest2 with AddOrUpdateNamedLocationRequestSerializer as Companion serializer;
 * the mask constructor throws unless bit 0 of seen is set, as with seen = 0.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventWrapperX {

    public static final EventSerializerT Companion = new EventSerializerT();

    public final LocationRequest2 location;

    public EventWrapperX(LocationRequest2 location) {
        this.location = location;
    }

    public EventWrapperX(int seen, LocationRequest2 location) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, AddOrUpdateNamedLocationRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.location = location;
    }

}
