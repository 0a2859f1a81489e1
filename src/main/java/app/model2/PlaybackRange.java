/*
 * Holds three required long times and two required labels; all five must be present or
 * construction fails, and its Companion supplies the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PlaybackRange {
    public static final PlaybackRangeCompanion Companion;
    public final long durationMillis;
    public final String endLabel;
    public final long endMillis;
    public final String startLabel;
    public final long startMillis;

    static {
        PlaybackRangeCompanion playbackRangeCompanion = new PlaybackRangeCompanion();
        Companion = playbackRangeCompanion;
    }

    public PlaybackRange(int i, long j, long j2, long j3, String str, String str2) {
        // 31 is binary 11111, one bit per field. With i = 15, bit 4 is clear and the constructor
        // throws; only an i with all five bits set passes.
        if (31 != (i & 31)) {
            PluginExceptionsKt.throwMissingFieldException(i, 31, NetDalnoraColorSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.startMillis = j;
        this.endMillis = j2;
        this.durationMillis = j3;
        this.startLabel = str;
        this.endLabel = str2;
    }
}
