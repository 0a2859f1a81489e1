/*
 * Returns the static NamedLocationParametersSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerV {
    public final KSerializer serializer() {
        return NamedLocationParametersSerializer.INSTANCE;
    }
}
