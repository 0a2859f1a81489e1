/*
 * Holds two required strings, url and title, and is not built unless both were read; its Companion
 * returns the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Link {
    public static final LinkCompanion Companion;
    public final String title;
    public final String url;

    static {
        LinkCompanion linkCompanion = new LinkCompanion();
        Companion = linkCompanion;
    }

    /**
     * Mask 3 needs bits 0 and 1. With i = 3, str becomes url and str2 becomes title; with i = 1 or
     * i = 2 the constructor throws.
     */
    public Link(int i, String str, String str2) {
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, GeolocationFromIpSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.url = str;
        this.title = str2;
    }
}
