/*
 * Serialized by AuthSerializer; Companion returns that same serializer through EventKindCompanion.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable(with = AuthSerializer.class)
public interface EventWithSerializer {

    public static final  EventKindCompanion Companion = EventKindCompanion.INSTANCE;

}
