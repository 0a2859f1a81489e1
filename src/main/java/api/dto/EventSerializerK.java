package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerK {
    public final KSerializer serializer() {
        // Reads the static TrackerDataSerializer.INSTANCE; nothing is allocated per call.
        return TrackerDataSerializer.INSTANCE;
    }
}
