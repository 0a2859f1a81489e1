/*
 * Returns the static UserParametersSerializer2.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerA4 {
    public final KSerializer serializer() {
        return UserParametersSerializer2.INSTANCE;
    }
}
