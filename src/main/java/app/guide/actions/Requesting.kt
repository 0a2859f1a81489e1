/*
 * In-progress request state carrying the PermissionDeniedType that InitialState declares.
 */
package app.guide.actions

data class Requesting(override val permissionDeniedType: PermissionDeniedType) : InitialState
