/*
 * Holds a required token string and a required expiresAt long; both must be read, and its
 * Companion returns the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Session {
    public static final SessionCompanion Companion;
    public final long expiresAt;
    public final String token;

    static {
        SessionCompanion sessionCompanion = new SessionCompanion();
        Companion = sessionCompanion;
    }

    /**
     * Unlike the other types, the bitmask comes second in the parameter list. With i = 3 both
     * values are kept; with i = 1 or i = 2 the constructor throws.
     */
    public Session(String str, int i, long j) {
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, AddShareCodeResponseShareCodeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.token = str;
        this.expiresAt = j;
    }
}
