/*
 * Returns the shared LoginResponseSerializer instance as Playlist's KSerializer; holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class PlaylistCompanion {
    public final KSerializer serializer() {
        return LoginResponseSerializer.INSTANCE;
    }

    public PlaylistCompanion() {
    }
}
