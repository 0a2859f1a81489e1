package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerK {
    public final KSerializer serializer() {
        // Reads the static TagDataSerializer.instance; nothing is allocated per call.
        return TagDataSerializer.instance;
    }
}
