/*
 * Returns UpdateAppMessageRequestSerializer.INSTANCE; EventTick holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerP2 {
    public final KSerializer serializer() {
        return UpdateAppMessageRequestSerializer.INSTANCE;
    }
}
