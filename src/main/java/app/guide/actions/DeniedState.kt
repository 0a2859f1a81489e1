package app.guide.actions

/**
 * Denied.
 *
 * @property permissionDeniedType the type of permission denial.
 */
data class Denied(override val permissionDeniedType: PermissionDeniedType) : InitialState
