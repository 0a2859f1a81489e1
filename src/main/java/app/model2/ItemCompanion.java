/*
 * Returns the shared AddDalnoraResponseSerializer instance as Item's KSerializer; holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ItemCompanion {
    public final KSerializer serializer() {
        return AddDalnoraResponseSerializer.INSTANCE;
    }

    public ItemCompanion() {
    }
}
