package app.guide.actions

/**
 * The permission is granted (or the platform does not ask for it).
 */
data object Granted : PermissionMarker
