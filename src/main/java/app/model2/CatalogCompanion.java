/*
 * Returns the shared GetShareCodeInfoResponseSerializer instance as Catalog's KSerializer; holds
 * no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class CatalogCompanion {
    public final KSerializer serializer() {
        return GetShareCodeInfoResponseSerializer.INSTANCE;
    }

    public CatalogCompanion() {
    }
}
