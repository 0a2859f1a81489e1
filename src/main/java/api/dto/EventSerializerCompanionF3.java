/*
 * Single shared instance whose serializer() returns DeviceEventSerializer.INSTANCE; EventKind
 * exposes it as Companion, matching its annotation.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerCompanionF3 {
    public static final EventSerializerCompanionF3 INSTANCE = new EventSerializerCompanionF3();

    public final KSerializer serializer() {

        return DeviceEventSerializer.INSTANCE;
    }
}
