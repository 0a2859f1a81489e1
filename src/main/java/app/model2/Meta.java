/*
 * Holds a required label and optional start and end times as nullable Longs, which stay null when
 * their bits are clear; its Companion returns the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Meta {
    public static final MetaCompanion Companion;
    public final Long endMillis;
    public final String label;
    public final Long startMillis;

    static {
        MetaCompanion metaCompanion = new MetaCompanion();
        Companion = metaCompanion;
    }

    public Meta(int i, Long l, Long l2, String str) {
        // only the label (bit 2) is required
        if (4 != (i & 4)) {
            PluginExceptionsKt.throwMissingFieldException(i, 4, DalnoraLookupResponseResultSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // With i = 4, both times end up null. With i = 7, all three values are kept. With i = 3,
        // the check above has already thrown.
        if ((i & 1) == 0) {
            this.startMillis = null;
        } else {
            this.startMillis = l;
        }
        if ((i & 2) == 0) {
            this.endMillis = null;
        } else {
            this.endMillis = l2;
        }
        this.label = str;
    }
}
