/*
 * Wraps one required Track; the Playlist is not built unless that field was read, and its
 * Companion returns the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Playlist {
    public static final PlaylistCompanion Companion;
    public final Track track;

    static {
        PlaylistCompanion playlistCompanion = new PlaylistCompanion();
        Companion = playlistCompanion;
    }

    /**
     * i = 1 stores track, while i = 0 throws a MissingFieldException built from the descriptor.
     */
    public Playlist(int i, Track track) {
        if (1 == (i & 1)) {
            this.track = track;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, LoginResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
