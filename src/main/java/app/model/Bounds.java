/*
 * A record built on io.realm.i1_2 with an id, an update time, an optional lower and upper range
 * value, and a deleted flag.
 */
package app.model;

import io.realm.RealmObject;

public class Bounds extends io.realm.i1_2 {

    // The message id, the record's key (the "id" its data source and lookups query).
    public long id;
    public long updatedAt;
    /**
     * Boxed Long, so either range end can be null when unset; the primitive fields default to 0 or
     * false instead.
     */
    public Long minRange;
    public Long maxRange;
    public boolean deleted;

    public Bounds() {
    }

    public void setMinRange(Long v) {
        this.minRange = v;
    }

    public void setMaxRange(Long v) {
        this.maxRange = v;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The created-at accessors read and write id, so setCreatedAt(42) makes getCreatedAt() return
     * 42 and also changes the record's key.
     */
    public long getCreatedAt() {
        return id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Long getMinRange() {
        return minRange;
    }

    public Long getMaxRange() {
        return maxRange;
    }

    public void setUpdatedAt(long v) {
        this.updatedAt = v;
    }

    public void setCreatedAt(long v) {
        this.id = v;
    }

    public void setDeleted(boolean v) {
        this.deleted = v;
    }
}
