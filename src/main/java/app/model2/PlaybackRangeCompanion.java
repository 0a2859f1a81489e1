/*
 * Returns the shared NetDalnoraColorSerializer instance as PlaybackRange's KSerializer; holds no
 * state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class PlaybackRangeCompanion {
    public final KSerializer serializer() {
        return NetDalnoraColorSerializer.INSTANCE;
    }

    public PlaybackRangeCompanion() {
    }
}
