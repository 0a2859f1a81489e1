/*
 * Returns UpdateDalnoraRequestSerializer.INSTANCE; EventLedger holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerY2 {
    public final KSerializer serializer() {
        return UpdateDalnoraRequestSerializer.INSTANCE;
    }
}
