/*
 * Returns AddShareCodeRequestSerializer.INSTANCE; EventWrapperD0 holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerZ {

    public final KSerializer serializer() {
        return AddShareCodeRequestSerializer.INSTANCE;
    }
}
