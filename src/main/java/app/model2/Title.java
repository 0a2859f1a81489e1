/*
 * Holds one required string, text, that must be present in the input; its Companion returns the
 * serializer for the type.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Title {
    public static final TitleCompanion Companion;
    public final String text;

    static {
        TitleCompanion titleCompanion = new TitleCompanion();
        Companion = titleCompanion;
    }

    /**
     * Bit 0 of i marks text as read; with i = 0 the constructor throws instead of building a
     * Title.
     */
    public Title(int i, String str) {
        if (1 == (i & 1)) {
            this.text = str;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ShareCodeInfoUserSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
