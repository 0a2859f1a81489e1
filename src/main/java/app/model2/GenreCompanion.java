/*
 * Returns the shared ShareCodeInfoDalnoraSerializer instance as Genre's KSerializer; holds no
 * state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class GenreCompanion {
    public final KSerializer serializer() {
        return ShareCodeInfoDalnoraSerializer.INSTANCE;
    }

    public GenreCompanion() {
    }
}
