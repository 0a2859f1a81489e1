/*
 * Returns SendDeviceMessageRequestSerializer.INSTANCE; EventWrapperK2 holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerF2 {

    public final KSerializer serializer() {

        return SendDeviceMessageRequestSerializer.INSTANCE;
    }

}
