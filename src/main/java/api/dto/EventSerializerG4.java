/*
 * Returns DeviceMessageParamsSerializer.INSTANCE; EventCount holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerG4 {

    public final KSerializer serializer() {

        return DeviceMessageParamsSerializer.INSTANCE;
    }

}
