/*
 * Waiting state that keeps its PermissionDeniedType; equal when the types match.
 */
package app.guide.actions

data class RequestedAndWaitingForResult(override val permissionDeniedType: PermissionDeniedType) :
    InitialState
