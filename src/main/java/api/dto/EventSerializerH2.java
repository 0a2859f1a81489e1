/*
 * Returns MessageParametersSerializer.INSTANCE; EventGroup holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerH2 {
    public final KSerializer serializer() {
        return MessageParametersSerializer.INSTANCE;
    }
}
