package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerV2 {

    public final KSerializer serializer() {
        // Reads the static UpdateTagDataSerializer.INSTANCE; nothing is allocated per call.
        return UpdateTagDataSerializer.INSTANCE;
    }
}
