/*
 * Returns UpdateDeviceRequestSerializer.INSTANCE; EventTimer holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerB3 {
    public final KSerializer serializer() {
        return UpdateDeviceRequestSerializer.INSTANCE;
    }
}
