/*
 * Wraps a long as a GenericId value whose equality, hash and text all come from that one number.
 * Two NetIds with the same longId are therefore interchangeable as map keys or set members.
 */
package app.model3;

import app.id.GenericId;

import io.realm.internal.s;

public final class NetId implements GenericId {

    public final long longId;

    public NetId(long longId) {
        this.longId = longId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof NetId))
            return false;
        NetId that = (NetId) other;
        if (this.longId != that.longId)
            return false;
        return true;
    }

    @Override
    public final long getLongId() {
        return this.longId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, which stays consistent with
        // equals on longId.
        return Long.hashCode(this.longId);
    }

    @Override
    public final String toString() {
        return s.k(
                this.longId,
                "NetId(longId=",
                ")"
        );
    }
}
