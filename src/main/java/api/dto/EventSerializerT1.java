/*
 * Returns NewUserRequestSerializer.INSTANCE; EventRecord holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerT1 {
    public final KSerializer serializer() {
        return NewUserRequestSerializer.INSTANCE;
    }
}
