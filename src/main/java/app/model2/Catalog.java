/*
 * Holds a header and a title that must be present, plus a genre and a tag left null when absent;
 * its Companion returns the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Catalog {
    public static final CatalogCompanion Companion;
    public final Genre genre;
    public final ProfileEnvelope header;
    public final Tag tag;
    public final Title title;

    static {
        CatalogCompanion catalogCompanion = new CatalogCompanion();
        Companion = catalogCompanion;
    }

    /**
     * i is a presence bitmask in parameter order. For i = 7 (binary 111), header, title and genre
     * are kept and tag becomes null. For i = 5 the mask-3 check fails and the constructor throws.
     */
    public Catalog(int i, ProfileEnvelope profileEnvelope, Title title, Genre genre, Tag tag) {
        // the first two fields are required, the last two are optional
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, GetShareCodeInfoResponseSerializer.INSTANCE.getDescriptor());
            // This line is never reached because the call above always throws; it tells Java the
            // branch ends, so the final fields stay definitely assigned.
            throw null;
        }
        this.header = profileEnvelope;
        this.title = title;
        if ((i & 4) == 0) {
            this.genre = null;
        } else {
            this.genre = genre;
        }
        if ((i & 8) == 0) {
            this.tag = null;
            return;
        }
        this.tag = tag;
    }
}
