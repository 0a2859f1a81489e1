/*
 * Returns the shared DalnoraLookupResponseResultSerializer instance as Meta's KSerializer; holds
 * no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class MetaCompanion {
    public final KSerializer serializer() {
        return DalnoraLookupResponseResultSerializer.INSTANCE;
    }

    public MetaCompanion() {
    }
}
