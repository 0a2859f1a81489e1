/*
 * Returns AddDalnoraRequestSerializer.INSTANCE; EventSource holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerN {
    public final KSerializer serializer() {
        return AddDalnoraRequestSerializer.INSTANCE;
    }
}
