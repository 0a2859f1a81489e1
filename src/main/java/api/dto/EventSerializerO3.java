/*
 * Returns the static TraitsParametersSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerO3 {



    public final KSerializer serializer() {
        return TraitsParametersSerializer.INSTANCE;
    }
}
