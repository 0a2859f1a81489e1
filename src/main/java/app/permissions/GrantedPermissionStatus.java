package app.permissions;

/** The permission is granted. */
public final class GrantedPermissionStatus implements PermissionState {
    public static final GrantedPermissionStatus INSTANCE = new GrantedPermissionStatus();

    private GrantedPermissionStatus() {
    }

    @Override
    public String toString() {
        return "Granted";
    }
}
