/*
 * Marks an entity id as deleted; equality and hashing use only that id, so two markers for the
 * same id are interchangeable in sets and maps.
 */
package app.data.remote;

public final class DeletedEntity implements EntityIdentifiable {
    public final long deletedId;

    public DeletedEntity(long j) {
        this.deletedId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Another EntityIdentifiable with the same id is not equal; the class must match too.
        return (obj instanceof DeletedEntity) && this.deletedId == ((DeletedEntity) obj).deletedId;
    }

    @Override // app.data.remote.EntityIdentifiable
    public final long getId() {
        return this.deletedId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.deletedId);
    }

    @Override
    public final String toString() {
        return io.realm.internal.s.k(this.deletedId, "Deleted(id=", ")");
    }
}
