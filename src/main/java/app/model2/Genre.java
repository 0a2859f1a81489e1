/*
 * Holds one required string, name, that must be present in the input; its Companion hands out the
 * matching serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Genre {
    public static final GenreCompanion Companion;
    public final String name;

    static {
        GenreCompanion genreCompanion = new GenreCompanion();
        Companion = genreCompanion;
    }

    /**
     * Bit 0 of i marks name as read; with i = 0 the constructor throws instead of building a
     * Genre.
     */
    public Genre(int i, String str) {
        if (1 == (i & 1)) {
            this.name = str;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ShareCodeInfoDalnoraSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
