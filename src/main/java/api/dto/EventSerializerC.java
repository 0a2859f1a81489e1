/*
 * Returns AppEventParametersSerializer.INSTANCE; EventHeader holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerC {

    public final KSerializer serializer() {
        return AppEventParametersSerializer.INSTANCE;
    }
}
