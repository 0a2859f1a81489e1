/*
 * Data holder extending i1_2 that describes one user: a key, a name, a note, a version, a share
 * status and a deleted flag. SyncTransaction reads these rows to add, refresh or drop entries in
 * dalnoraStates. The no-argument constructor delegates to the int constructor so that both paths
 * get the same defaults.
 */
package app.model;

import io.realm.i1_2;

/**
 * A nonzero deletedFlag makes SyncTransaction drop the matching user from dalnoraStates. deviceKey
 * becomes that user's idValue.
 */
public class DeviceShareRecord extends i1_2 {
    public String name;
    public int version;
    public long deviceKey;
    public String note;
    public int shareStatus;
    public int deletedFlag;

    public int getDeletedFlag() {
        return this.deletedFlag;
    }

    public String getName() {
        return this.name;
    }

    public long getDeviceKey() {
        return this.deviceKey;
    }

    public int getVersion() {
        return this.version;
    }

    public int getShareStatus() {
        return this.shareStatus;
    }

    public String getNote() {
        return this.note;
    }

    public void setDeletedFlag(int deleted) {
        this.deletedFlag = deleted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceKey(long id) {
        this.deviceKey = id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setShareStatus(int status) {
        this.shareStatus = status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * For an instance that is a z_2, h() runs three times during construction: twice inside
     * this(0) and once more here after it returns.
     */
    public DeviceShareRecord() {
        this(0);
        if (this instanceof io.realm.internal.z_2) {
            ((io.realm.internal.z_2) this).h();
        }
    }

    // The int parameter only selects this constructor; it sets the default field values.
    public DeviceShareRecord(int marker) {
        boolean isProxy = this instanceof io.realm.internal.z_2;
        if (isProxy) {
            ((io.realm.internal.z_2) this).h();
        }
        // version, shareStatus and deletedFlag are not set, so they keep Java's 0. A new record
        // therefore has a zero deletedFlag, and SyncTransaction keeps it rather than dropping it.
        // name and note start as empty strings instead of null.
        this.setDeviceKey(0L);
        this.setName("");
        this.setNote("");
        if (isProxy) {
            ((io.realm.internal.z_2) this).h();
        }
    }
}
