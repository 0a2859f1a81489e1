/*
 * Returns the shared DalnoraLookupBySerialNumberResponseSerializer instance as SearchResponse's
 * KSerializer; the class holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class SearchResponseCompanion {
    public final KSerializer serializer() {
        return DalnoraLookupBySerialNumberResponseSerializer.INSTANCE;
    }

    public SearchResponseCompanion() {
    }
}
