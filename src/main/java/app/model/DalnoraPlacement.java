/*
 * Plain data holder extending i1_2 that pairs a dalnora id and an optional device id with a label,
 * an owner role and an int position. Its getters and setters read and write the public fields
 * directly, with no checks, so a direct field write has the same effect as a setter.
 */
package app.model;

import io.realm.i1_2;

/**
 * deviceId and ownerRole are boxed, so they can hold null. dalnoraId and position default to 0.
 */
public class DalnoraPlacement extends i1_2 {
    public long dalnoraId;
    public Long deviceId;
    /**
     * label has no default and starts as null.
     */
    public String label;
    public Integer ownerRole;
    public int position;

    public Long getDeviceId() {
        return this.deviceId;
    }

    public int getPosition() {
        return this.position;
    }

    public long getDalnoraId() {
        return this.dalnoraId;
    }

    public Integer getOwnerRole() {
        return this.ownerRole;
    }

    public String getLabel() {
        return this.label;
    }

    public void setOwnerRole(Integer ownerRole) {
        this.ownerRole = ownerRole;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDalnoraId(long dalnoraId) {
        this.dalnoraId = dalnoraId;
    }

    /**
     * Only an instance that is also a z_2 calls h() here. A plain DalnoraPlacement does nothing
     * beyond Java's field defaults.
     */
    public DalnoraPlacement() {
        if (this instanceof io.realm.internal.z_2) {
            ((io.realm.internal.z_2) this).h();
        }
    }
}
