package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerI {

    public final KSerializer serializer() {
        // Reads the static TrackerParametersSerializer.INSTANCE; nothing is allocated per call.
        return TrackerParametersSerializer.INSTANCE;
    }

}
