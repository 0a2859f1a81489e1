/*
 * Returns the static LoginRequestSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerK1 {
    public final KSerializer serializer() {
        return LoginRequestSerializer.INSTANCE;
    }
}
