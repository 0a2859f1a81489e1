/*
 * Returns the shared ShareCodeInfoUserSerializer instance as Title's KSerializer; holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class TitleCompanion {
    public final KSerializer serializer() {
        return ShareCodeInfoUserSerializer.INSTANCE;
    }

    public TitleCompanion() {
    }
}
