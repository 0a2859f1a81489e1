package app.guide.actions

/**
 * Granted by user.
 *
 * @property permissionDeniedType the type of permission denial.
 */
data class GrantedByUser(override val permissionDeniedType: PermissionDeniedType) : InitialState
