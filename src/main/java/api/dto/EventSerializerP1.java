/*
 * Returns the static TokenAuthParametersSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerP1 {
    public final KSerializer serializer() {
        return TokenAuthParametersSerializer.INSTANCE;
    }
}
