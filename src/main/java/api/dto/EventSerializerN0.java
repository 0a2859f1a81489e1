/*
 * Returns ChangePasswordRequestSerializer.INSTANCE; EventWrapperO0 holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerN0 {
    public final KSerializer serializer() {
        return ChangePasswordRequestSerializer.INSTANCE;
    }
}
