/*
 * Returns the static FullDeviceParametersSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerI3 {

    public final KSerializer serializer() {
        return FullDeviceParametersSerializer.INSTANCE;
    }
}
