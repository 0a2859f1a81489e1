/*
 * Holds one required list of tracks plus a one-entry array of lazily built serializers for that
 * list; its Companion returns the serializer for the whole type.
 */
package app.model2;

import androidx.datastore.preferences.protobuf.j1_2;
import app.di2.ProviderFactory;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class TrackList {
    public static final TrackListCompanion Companion;
    public static final Lazy[] serializers;
    public final List tracks;

    static {
        TrackListCompanion trackListCompanion = new TrackListCompanion();
        Companion = trackListCompanion;
        // Created in PUBLICATION mode, so racing first reads may each run the initializer, yet all
        // callers see one stored value.
        serializers = new Lazy[]{j1_2.A(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(2))};
    }

    /**
     * i = 1 stores list; with bit 0 clear, as in i = 0, the constructor throws.
     */
    public TrackList(int i, List list) {
        if (1 == (i & 1)) {
            this.tracks = list;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, GetDalnoraColorsResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
