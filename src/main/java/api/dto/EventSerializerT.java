/*
 * Returns AddOrUpdateNamedLocationRequestSerializer.INSTANCE; EventWrapperX holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerT {

    public final KSerializer serializer() {
        return AddOrUpdateNamedLocationRequestSerializer.INSTANCE;
    }
}
