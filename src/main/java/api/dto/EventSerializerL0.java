package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerL0 {
    public final KSerializer serializer() {
        // Reads the static ChangePasswordParametersSerializer.INSTANCE; nothing is allocated per
        // call.
        return ChangePasswordParametersSerializer.INSTANCE;
    }
}
