package requests

/**
 * Input of the permission launcher: ask the system for [permissions] in one dialog.
 */
data class PermissionRequestAction(val permissions: List<String>)
