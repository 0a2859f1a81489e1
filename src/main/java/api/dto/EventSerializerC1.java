/*
 * Returns LegacyUpdateShareParametersSerializer.INSTANCE; EventSchedule holds an instance as
 * Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerC1 {
    public final KSerializer serializer() {
        return LegacyUpdateShareParametersSerializer.INSTANCE;
    }
}
