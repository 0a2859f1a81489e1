/*
 * Holds a token with its secret and its issue and expiry times, built by the serializer from a
 * bitmask of the fields found in the input.
 */
package app.data.remote;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Credentials {
    public static final CredentialsCompanion Companion = new CredentialsCompanion();
    public final long expiresAt;
    public final long issuedAt;
    public final String secret;
    public final String token;

    public Credentials(int i, long j, long j2, String str, String str2) {
        // All four fields are required: mask 15 covers bits 0–3, so a seen-mask of 7 leaves bit 3
        // unset and throws the missing-field exception.
        if (15 != (i & 15)) {
            PluginExceptionsKt.throwMissingFieldException(i, 15, NetAuthProviderSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.expiresAt = j;
        this.issuedAt = j2;
        this.token = str;
        this.secret = str2;
    }
}
