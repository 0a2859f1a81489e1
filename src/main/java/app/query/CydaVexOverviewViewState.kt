/*
 * Holds one nullable PermissionMarker per listed device setting plus a skip flag; the view model
 * replaces it through copy.
 */
package app.query

import app.guide.actions.PermissionMarker

data class CydaVexOverviewViewState(
    val notificationPermissionViewState: PermissionMarker?,
    val unrestrictedBatteryPermissionViewState: PermissionMarker?,
    val appHibernationPermissionViewState: PermissionMarker?,
    val xiaomiAutostartPermissionViewState: PermissionMarker?,
    val skip: Boolean,
)
