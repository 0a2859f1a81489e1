/*
 * Returns GetTagRequestSerializer.INSTANCE; EventTimestamp holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerU0 {

    public final KSerializer serializer() {
        return GetTagRequestSerializer.INSTANCE;
    }

}
