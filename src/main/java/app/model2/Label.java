/*
 * Holds one required string, text, that must be present in the input; its Companion returns the
 * serializer for the type.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Label {
    public static final LabelCompanion Companion;
    public final String text;

    static {
        LabelCompanion labelCompanion = new LabelCompanion();
        Companion = labelCompanion;
    }

    /**
     * Bit 0 of i marks text as read; with i = 0 the constructor throws rather than build a Label.
     */
    public Label(int i, String str) {
        if (1 == (i & 1)) {
            this.text = str;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, GetPlatformAuthTokenResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
