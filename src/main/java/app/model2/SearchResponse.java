/*
 * Wraps one required Page; the response is not built unless that field was read, and its Companion
 * returns the matching serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SearchResponse {
    public static final SearchResponseCompanion Companion;
    public final Page page;

    static {
        SearchResponseCompanion searchResponseCompanion = new SearchResponseCompanion();
        Companion = searchResponseCompanion;
    }

    /**
     * i = 1 stores page; any i with bit 0 clear, such as 0 or 2, throws a missing-field exception.
     */
    public SearchResponse(int i, Page page) {
        if (1 == (i & 1)) {
            this.page = page;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, DalnoraLookupBySerialNumberResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
