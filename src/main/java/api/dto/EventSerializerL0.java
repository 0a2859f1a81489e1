package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerL0 {
    public final KSerializer serializer() {
        // Reads the static ChangePasswordParametersSerializer.instance; nothing is allocated per
        // call.
        return ChangePasswordParametersSerializer.instance;
    }
}
