package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerM1 {
    public final KSerializer serializer() {
        // Reads the static EmailAndPasswordAuthParametersSerializer.INSTANCE; nothing is allocated
        // per call.
        return EmailAndPasswordAuthParametersSerializer.INSTANCE;
    }
}
