/*
 * Returns the static UserParametersSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerV1 {

    public final KSerializer serializer() {
        return UserParametersSerializer.INSTANCE;
    }
}
