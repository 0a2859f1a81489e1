package requests

/**
 * Input of the permission launcher: open the app's settings page, where the user grants a
 * permission that can no longer be asked for in a dialog.
 */
object PermissionSettingsAction
