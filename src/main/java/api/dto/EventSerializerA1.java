/*
 * Returns LegacyUpdateShareRequestSerializer.INSTANCE; EventEnvelope holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerA1 {
    public final KSerializer serializer() {
        return LegacyUpdateShareRequestSerializer.INSTANCE;
    }
}
