package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerB2 {
    public final KSerializer serializer() {
        // Reads the static ResetPasswordParametersSerializer.INSTANCE; nothing is allocated per
        // call.
        return ResetPasswordParametersSerializer.INSTANCE;
    }
}
