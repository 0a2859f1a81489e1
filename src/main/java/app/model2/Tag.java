/*
 * Holds one required string, name, that must be present in the input; its Companion returns the
 * serializer for the type.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Tag {
    public static final TagCompanion Companion;
    public final String name;

    static {
        TagCompanion tagCompanion = new TagCompanion();
        Companion = tagCompanion;
    }

    /**
     * Bit 0 of i marks name as read; with i = 0 the constructor throws rather than build a Tag.
     */
    public Tag(int i, String str) {
        if (1 == (i & 1)) {
            this.name = str;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ShareCodeInfoDeviceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
