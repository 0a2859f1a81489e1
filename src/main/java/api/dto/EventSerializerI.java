package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerI {

    public final KSerializer serializer() {
        // Reads the static TagParametersSerializer.instance; nothing is allocated per call.
        return TagParametersSerializer.instance;
    }

}
