package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerE {
    public final KSerializer serializer() {
        // Reads the static AddAppEventsRequestSerializer.INSTANCE; nothing is allocated per
        // call.
        return AddAppEventsRequestSerializer.INSTANCE;
    }
}
