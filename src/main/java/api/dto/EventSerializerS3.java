/*
 * Returns UpdatePrivacySettingsRequestSerializer.INSTANCE; EventWrapperW3 holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerS3 {
    public final KSerializer serializer() {
        return UpdatePrivacySettingsRequestSerializer.INSTANCE;
    }
}
