/*
 * Value object for a permission that is not granted, carrying the denial kind; two instances are
 * equal exactly when their kinds match, and the hash and text form come from that kind alone.
 */
package app.permissions;

import app.guide.actions.PermissionDeniedType;

public final class DeniedPermissionStatus implements PermissionState {
    public final PermissionDeniedType permissionType;

    public DeniedPermissionStatus(PermissionDeniedType permissionDeniedType) {
        this.permissionType = permissionDeniedType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DeniedPermissionStatus) && this.permissionType == ((DeniedPermissionStatus) obj).permissionType;
    }

    @Override
    public final int hashCode() {
        return this.permissionType.hashCode();
    }

    @Override
    public final String toString() {
        return "Denied(type=" + this.permissionType + ")";
    }
}
