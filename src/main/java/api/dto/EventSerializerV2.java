package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerV2 {

    public final KSerializer serializer() {
        // Reads the static TagDataSerializer2.INSTANCE; nothing is allocated per call.
        return TagDataSerializer2.INSTANCE;
    }
}
