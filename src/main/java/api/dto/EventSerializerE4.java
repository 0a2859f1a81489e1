/*
 * Returns ValidateDeviceMessageRequestSerializer.INSTANCE; EventHolderI4 holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerE4 {
    public final KSerializer serializer() {
        return ValidateDeviceMessageRequestSerializer.INSTANCE;
    }
}
