/*
 * Holds a required title and three required long times; construction fails unless all four were
 * read, and its Companion returns the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Track {
    public static final TrackCompanion Companion;
    public final long durationMillis;
    public final long endMillis;
    public final long startMillis;
    public final String title;

    static {
        TrackCompanion trackCompanion = new TrackCompanion();
        Companion = trackCompanion;
    }

    public Track(int i, String str, long j, long j2, long j3) {
        // 15 is binary 1111. With i = 7, bit 3 is clear and the constructor throws; with i = 15,
        // all four values are kept.
        if (15 != (i & 15)) {
            PluginExceptionsKt.throwMissingFieldException(i, 15, LoginResponseSessionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.title = str;
        this.startMillis = j;
        this.endMillis = j2;
        this.durationMillis = j3;
    }
}
