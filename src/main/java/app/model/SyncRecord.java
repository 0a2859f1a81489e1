/*
 * Realm-persisted sync bookkeeping: a last sync time, a version, a dirty flag and five optional
 * timestamps, each read and written through plain accessors with no checks or side effects.
 */
package app.model;

import io.realm.RealmObject;

public class SyncRecord extends RealmObject {

    public long lastSyncTime;
    /**
     * The five timestamps are boxed Long, so each can be null when unset, while lastSyncTime and
     * version are primitives that start at 0.
     */
    public Long startTime;
    public Long endTime;
    public Long modifiedTime;
    public Long createdTime;
    public Long deletedTime;
    public long version;
    /**
     * Starts false; setDirty stores whatever it is given.
     */
    public boolean dirty;

    public SyncRecord() {
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setDeletedTime(Long deletedTime) {
        this.deletedTime = deletedTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Version is stored as given; nothing here increments it.
     */
    public void setVersion(long version) {
        this.version = version;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public boolean isDirty() {
        return dirty;
    }

    public Long getDeletedTime() {
        return deletedTime;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public long getVersion() {
        return version;
    }
}
