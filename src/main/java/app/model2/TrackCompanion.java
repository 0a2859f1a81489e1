/*
 * Returns the shared LoginResponseSessionSerializer instance as Track's KSerializer; holds no
 * state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class TrackCompanion {
    public final KSerializer serializer() {
        return LoginResponseSessionSerializer.INSTANCE;
    }

    public TrackCompanion() {
    }
}
