/*
 * Returns the shared SearchAndRePairSerializer instance for SearchAndRePair.
 */
package app.model.repair;

import kotlinx.serialization.KSerializer;

public final class RePairSerializers {
    public final KSerializer<SearchAndRePair> serializer() {
        return SearchAndRePairSerializer.INSTANCE;
    }
}
