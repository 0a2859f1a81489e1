/*
 * Returns LegacyDeleteShareRequestSerializer.INSTANCE; EventDuration holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerX0 {

    public final KSerializer serializer() {
        return LegacyDeleteShareRequestSerializer.INSTANCE;
    }

}
