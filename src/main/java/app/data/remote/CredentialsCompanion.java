/*
 * Returns the serializer that Credentials reports missing fields through.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class CredentialsCompanion {
    public final KSerializer serializer() {
        return NetAuthProviderSerializer.INSTANCE;
    }
}
