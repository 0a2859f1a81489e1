/*
 * Holds one required string, name, that must be present in the input; its Companion returns the
 * serializer for the type.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Author {
    public static final AuthorCompanion Companion;
    public final String name;

    static {
        AuthorCompanion authorCompanion = new AuthorCompanion();
        Companion = authorCompanion;
    }

    /**
     * i is a bitmask of the fields that were read, so i = 1 keeps str as name, while i = 0 throws
     * a MissingFieldException.
     */
    public Author(int i, String str) {
        if (1 == (i & 1)) {
            this.name = str;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, GetRenewalLinkResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
