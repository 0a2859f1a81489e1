/*
 * Returns the shared DalnoraLookupResponseSerializer instance as Result's KSerializer; holds no
 * state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ResultCompanion {
    public final KSerializer serializer() {
        return DalnoraLookupResponseSerializer.INSTANCE;
    }

    public ResultCompanion() {
    }
}
