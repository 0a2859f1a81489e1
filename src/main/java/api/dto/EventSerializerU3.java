/*
 * Returns PrivacySettingsParametersSerializer.INSTANCE; EventPosition holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerU3 {

    public final KSerializer serializer() {
        return PrivacySettingsParametersSerializer.INSTANCE;
    }
}
