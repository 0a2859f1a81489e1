/*
 * Returns AppMessageDataParametersSerializer.INSTANCE; EventRange holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerN2 {
    public final KSerializer serializer() {
        return AppMessageDataParametersSerializer.INSTANCE;
    }
}
