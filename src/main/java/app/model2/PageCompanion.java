/*
 * Returns the shared DalnoraLookupBySerialNumberResultSerializer instance as Page's KSerializer;
 * holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class PageCompanion {
    public final KSerializer serializer() {
        return DalnoraLookupBySerialNumberResultSerializer.INSTANCE;
    }

    public PageCompanion() {
    }
}
