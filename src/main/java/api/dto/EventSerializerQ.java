/*
 * Returns NpsScoreRequestSerializer.INSTANCE; EventLabel holds an instance as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventSerializerQ {

    public final KSerializer serializer() {
        return NpsScoreRequestSerializer.INSTANCE;
    }
}
