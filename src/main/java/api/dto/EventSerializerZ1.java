/*
 * Returns ResetPasswordRequestSerializer.INSTANCE; EventWrapperD2 holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerZ1 {
    public final KSerializer  serializer() {
        return ResetPasswordRequestSerializer.INSTANCE;
    }
}
