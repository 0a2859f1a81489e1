/*
 * Returns UpdateGarleMexRequestSerializer.INSTANCE; EventWrapperQ3 holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerM3 {

    public final KSerializer serializer() {
        return UpdateGarleMexRequestSerializer.INSTANCE;
    }
}
