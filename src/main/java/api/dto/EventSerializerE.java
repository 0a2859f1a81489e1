package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerE {
    public final KSerializer serializer() {
        // Reads the static AddAppEventsRequestSerializer.serializer; nothing is allocated per
        // call.
        return AddAppEventsRequestSerializer.serializer;
    }
}
