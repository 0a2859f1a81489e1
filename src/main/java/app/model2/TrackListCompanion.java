/*
 * Returns the shared GetDalnoraColorsResponseSerializer instance as TrackList's KSerializer; holds
 * no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class TrackListCompanion {
    public final KSerializer serializer() {
        return GetDalnoraColorsResponseSerializer.INSTANCE;
    }

    public TrackListCompanion() {
    }
}
