/*
 * Returns the static AskForPushRestartRequestSerializer.INSTANCE field as a KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerF0 {
    public final KSerializer serializer() {
        return AskForPushRestartRequestSerializer.INSTANCE;
    }
}
