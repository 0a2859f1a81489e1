package app.outofrange

/**
 * A permission that out-of-range alerts need and the settings screen may ask for, listed in the
 * order the screen asks for them.
 */
enum class PermissionType {
    NOTIFICATION,
    FOREGROUND_LOCATION,
    BACKGROUND_LOCATION,
    PHYSICAL_ACTIVITY,
}
