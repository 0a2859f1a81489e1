package app.guide.actions

/**
 * Marker state that also reports which PermissionDeniedType applies.
 */
interface InitialState : PermissionMarker {

    val permissionDeniedType: PermissionDeniedType
}
