/*
 * PermissionResult variant that carries a list of permissions. Equality and hash code depend only
 * on that list, so two instances with equal lists in the same order are equal.
 */
package app.permission3;

import java.util.ArrayList;

public final class ShowRationale extends PermissionResult {
    /**
     * This must be non-null, because equals, hashCode and toString all read it directly.
     */
    public final ArrayList permissions;

    public ShowRationale(ArrayList permissions) {
        this.permissions = permissions;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShowRationale) {
            return this.permissions.equals(((ShowRationale) obj).permissions);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.permissions.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ShowRationale(showRationaleForPermissions=" + this.permissions + ')';
    }
}
