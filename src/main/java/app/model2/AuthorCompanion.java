/*
 * Returns the shared GetRenewalLinkResponseSerializer instance as the KSerializer for Author;
 * holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class AuthorCompanion {
    public final KSerializer serializer() {
        return GetRenewalLinkResponseSerializer.INSTANCE;
    }

    public AuthorCompanion() {
    }
}
