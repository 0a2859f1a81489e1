/*
 * Holds the PermissionDeniedType of a failed request; equality compares that type.
 */
package app.guide.actions

data class RequestFailed(override val permissionDeniedType: PermissionDeniedType) : InitialState
