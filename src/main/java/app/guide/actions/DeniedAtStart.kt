package app.guide.actions

/**
 * Denied at start.
 *
 * @property permissionDeniedType the type of permission denial.
 */
data class DeniedAtStart(override val permissionDeniedType: PermissionDeniedType) : InitialState
