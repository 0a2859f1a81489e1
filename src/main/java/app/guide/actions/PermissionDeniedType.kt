package app.guide.actions

/**
 * Why a permission is not granted, which decides what asking again does: Normal shows the
 * system dialog, ShouldShowRationale explains first, SettingsOnly can only send the user to the
 * app's settings page.
 */
enum class PermissionDeniedType {
    Normal,
    ShouldShowRationale,
    SettingsOnly
}
