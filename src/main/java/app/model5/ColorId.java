/*
 * Serializable id value that wraps one long, with equality and hash based only on that long. The
 * two-argument constructor is the deserialization path. Bit 0 of seen must be set: seen 1 or 3
 * stores longId, while seen 0 or 2 calls c1_2.l with the descriptor and then throws null, which
 * raises NullPointerException if that call returns.
 */
package app.model5;

import app.update.Serializable2;

import io.realm.internal.s;

import jo.c1_2;

import app.id.GenericId;

@Serializable2
public final class ColorId implements GenericId {
    public final long longId;
    public static final ColorIdCompanion Companion = new ColorIdCompanion();

    public ColorId(int seen, long longId) {
        if(1 == (seen & 1)) {
            this.longId = longId;
        } else {
            c1_2.l(seen, 1, ColorIdSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    public ColorId(long longId) {
        this.longId = longId;
    }

    @Override
    public final long getLongId() {
        return this.longId;
    }

    @Override
    public final boolean equals(Object other) {
        // Any other ColorId with the same longId is equal, so two separate instances of 5 compare
        // equal and hash alike.
        if(this == other) {
            return true;
        }
        if(!(other instanceof ColorId)) {
            return false;
        }
        return this.longId == ((ColorId) other).longId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.longId);
    }

    @Override
    public final String toString() {
        return s.k(this.longId, "DalnoraColorId(longId=", ")");
    }
}
