package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerD3 {

    public final KSerializer serializer() {
        // Reads the static DataOnlyDeviceParametersSerializer.INSTANCE; nothing is allocated per
        // call.
        return DataOnlyDeviceParametersSerializer.INSTANCE;
    }
}
