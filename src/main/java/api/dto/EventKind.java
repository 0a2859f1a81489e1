/*
 * Serialized by DeviceEventSerializer, which Companion also returns.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable(with = DeviceEventSerializer.class)
public interface EventKind {

    EventSerializerCompanionF3 Companion = EventSerializerCompanionF3.INSTANCE;

}
