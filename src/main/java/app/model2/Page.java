/*
 * Holds a required list of items with an optional offset and limit, and keeps an array of lazily
 * created serializers, one slot per field; its Companion returns the serializer for the whole
 * page.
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
public final class Page {
    public static final PageCompanion Companion;
    public static final Lazy[] serializers;
    public final List items;
    public final Long limit;
    public final Long offset;

    static {
        PageCompanion pageCompanion = new PageCompanion();
        Companion = pageCompanion;
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        // Slots follow field order: offset and limit get no entry, and the list at index 2 gets a
        // Lazy in PUBLICATION mode, where racing first reads may each run the initializer but all
        // see one stored value.
        serializers = new Lazy[]{null, null, j1_2.A(lazyMode, new ProviderFactory(1))};
    }

    public Page(int i, Long l, Long l2, List list) {
        // only the list (bit 2) is required
        if (4 != (i & 4)) {
            PluginExceptionsKt.throwMissingFieldException(i, 4, DalnoraLookupBySerialNumberResultSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // With i = 4, both offset and limit are null. With i = 6, only limit is kept.
        if ((i & 1) == 0) {
            this.offset = null;
        } else {
            this.offset = l;
        }
        if ((i & 2) == 0) {
            this.limit = null;
        } else {
            this.limit = l2;
        }
        this.items = list;
    }
}
