/*
 * GenericId that wraps a single long. Two instances are equal when their numbers match, for
 * example new LongGenericId(5) and new LongGenericId(5). The hash comes from Long.hashCode of that
 * number.
 */
package app.id;

import io.realm.internal.s;

public final class LongGenericId implements GenericId {
    public final long longId;

    public LongGenericId(long longId) {
        this.longId = longId;
    }

    @Override
    public final long getLongId() {
        return this.longId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LongGenericId) && this.longId == ((LongGenericId) other).longId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.longId);
    }

    @Override
    public final String toString() {
        return s.k(this.longId, "GenericId(longId=", ")");
    }
}
