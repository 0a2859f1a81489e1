/*
 * Returns the static UpdateTagParametersSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerT2 {

    public final KSerializer serializer() {
        return UpdateTagParametersSerializer.INSTANCE;
    }
}
