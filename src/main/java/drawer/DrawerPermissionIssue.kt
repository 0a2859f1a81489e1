package drawer

/**
 * The permission or setting problem the main screen's drawer alerts the user to, one at a time.
 * Which one is shown is decided by the main screen's order of checks, not by this order; the
 * order here is the one the screen's analytics switch was built on.
 */
enum class DrawerPermissionIssue {
    /** Bluetooth is unavailable, so no tracker can be connected. */
    CANNOT_CONNECT,

    /** The app is subject to battery optimisation. */
    MISSING_UNRESTRICTED_BATTERY_PERMISSION,

    /** Location is only allowed while the app is in use (no background location). */
    LOCATION_RESTRICTED,

    /** The physical-activity (motion) permission is missing. */
    PHYSICAL_ACTIVITY_PERMISSION_MISSING,

    /** Location permissions are missing. */
    MISSING_LOCATION_PERMISSIONS,

    /** Notifications are not allowed. */
    MISSING_NOTIFICATION_PERMISSION,

    /** The vendor autostart permission has not been confirmed. */
    XIAOMI_AUTOSTART_PERMISSION,
}
