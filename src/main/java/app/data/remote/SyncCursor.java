/*
 * Holds one page position of a sync: a cursor string, the offset, the page size and the total, all
 * four required.
 */
package app.data.remote;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SyncCursor {
    public static final SyncCursorCompanion Companion = new SyncCursorCompanion();
    public final String cursor;
    public final long offset;
    public final int pageSize;
    public final int total;

    public SyncCursor(int i, long j, String str, int i2, int i3) {
        // Mask 15 covers bits 0–3, one per field; input lacking any of them throws the
        // missing-field exception.
        if (15 != (i & 15)) {
            PluginExceptionsKt.throwMissingFieldException(i, 15, NetUserSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.offset = j;
        this.cursor = str;
        this.pageSize = i2;
        this.total = i3;
    }
}
