/*
 * Returns DeleteDalnoraRequestSerializer.INSTANCE; EventId holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerQ0 {
    public final KSerializer serializer() {
        return DeleteDalnoraRequestSerializer.INSTANCE;
    }
}
