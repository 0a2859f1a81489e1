/*
 * Immutable snapshot of the foreground location permission screen, published through the view
 * model's StateFlow and replaced with copy.
 */
package app.ui.foregroundpermission

import app.guide.actions.PermissionDeniedType

data class ForegroundLocationPermissionViewState(
    val isCoarseLocationPermissionGranted: Boolean,
    val isFineLocationPermissionGranted: Boolean,
    val permissionDeniedType: PermissionDeniedType,
    val requestingPermission: Boolean,
    val hasBeenDeniedAfterRequested: Boolean,
)
