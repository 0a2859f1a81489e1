/*
 * Returns ShareCodeParametersSerializer.INSTANCE; EventPayload holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerB0 {

    public final KSerializer serializer() {
        return ShareCodeParametersSerializer.INSTANCE;
    }
}
