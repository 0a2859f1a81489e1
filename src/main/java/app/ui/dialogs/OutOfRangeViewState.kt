package app.ui.dialogs

import app.guide.actions.PermissionMarker

/**
 * Permission markers stay null until set. dalnoraData starts as Loading, and the three flags
 * default to false.
 */
data class OutOfRangeViewState(
    val dalnoraData: ItemContent,
    val physicalActivityPermissionViewState: PermissionMarker? = null,
    val locationPermissionViewState: PermissionMarker? = null,
    val backgroundLocationPermissionViewState: PermissionMarker? = null,
    val notificationPermissionViewState: PermissionMarker? = null,
    val unrestrictedBatteryPermissionViewState: PermissionMarker? = null,
    val appHibernationPermissionViewState: PermissionMarker? = null,
    val xiaomiAutostartPermissionViewState: PermissionMarker? = null,
    val requestingLocationServices: Boolean = false,
    val skipFeature: Boolean = false,
    val completed: Boolean = false,
)
