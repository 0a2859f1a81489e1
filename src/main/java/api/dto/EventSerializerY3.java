/*
 * Returns UpdateUserRequestSerializer.INSTANCE; EventBatch holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerY3 {

    public final KSerializer serializer() {
        return UpdateUserRequestSerializer.INSTANCE;
    }

}
