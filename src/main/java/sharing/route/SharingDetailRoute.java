/*
 * An immutable value of an id and an isTracker flag, serialized through
 * SharingDetailRouteSerializer. Equality, hashing and toString all use both fields.
 */
package sharing.route;

import jo.c1_2;

@kotlinx.serialization.Serializable(with = SharingDetailRouteSerializer.class)
public final class SharingDetailRoute {
    public static final SharingDetailRouteCompanion Companion;
    public final long id;
    public final boolean isTracker;

    static {
        Companion = new SharingDetailRouteCompanion();
    }

    public SharingDetailRoute(long l, boolean bl) {
        this.id = l;
        this.isTracker = bl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SharingDetailRoute)) {
            return false;
        }
        object = (SharingDetailRoute)object;
        if (this.id != ((SharingDetailRoute)object).id) {
            return false;
        }
        return this.isTracker == ((SharingDetailRoute)object).isTracker;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the id's hash plus the flag's hash. For example, id 1 with false
        // gives 31 + 1237 = 1268.
        return Boolean.hashCode(this.isTracker) + Long.hashCode(this.id) * 31;
    }

    @Override
    public final String toString() {
        return "SharingDetailRoute(id=" + this.id + ", isTracker=" + this.isTracker + ')';
    }

    /** Deserialization constructor; {@code seen} has one bit per property that was read. */
    public SharingDetailRoute(boolean bl, long l, int seen) {
        // Both low bits of seen must be set, meaning id and isTracker were both read; seen 1
        // fails. On failure c1_2.l receives the mask, 3 and the descriptor, and the throw after it
        // runs only if that call returns. Its (boolean, long) order keeps it apart from the public
        // (long, boolean) constructor.
        if (3 != (seen & 3)) {
            c1_2.l(seen, 3, SharingDetailRouteSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = l;
        this.isTracker = bl;
    }
}
