/*
 * Wraps a long provider id as a value type whose equality and hash depend only on longId.
 */
package app.auth;

import app.id.GenericId;
import io.realm.internal.s;

public final class AuthProviderId implements GenericId {
    public final long longId;

    public AuthProviderId(long longId) {
        this.longId = longId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here without a separate
        // check.
        if (!(o instanceof AuthProviderId)) {
            return false;
        }
        AuthProviderId other = (AuthProviderId) o;
        return this.longId == other.longId;
    }

    @Override
    public final long getLongId() {
        return this.longId;
    }

    @Override
    public final int hashCode() {
        // Hashes only longId, which keeps hashCode consistent with equals.
        return Long.hashCode(this.longId);
    }

    @Override
    public final String toString() {
        return s.k(this.longId, "AuthProviderId(longId=", ")");
    }
}
