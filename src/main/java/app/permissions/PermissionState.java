package app.permissions;

/**
 * The state of a runtime permission: granted (GrantedPermissionStatus) or denied
 * (DeniedPermissionStatus, with why it is denied).
 */
public interface PermissionState {
}
