package app.ui.dialogs

import app.guide.actions.AppHibernation
import app.guide.actions.BackgroundLocation
import app.guide.actions.Location2
import app.guide.actions.Notifications
import app.guide.actions.PermissionMarker
import app.guide.actions.PhysicalActivity
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart

/**
 * Suspends while the permission state flow is collected, so it only runs inside its own coroutine.
 * Each emission (the markers by permission type; an empty map until there is one) is copied into the
 * view state's permission markers; a type the manager does not list stays null.
 */
internal suspend fun OutOfRangeViewModel.observeState() {
    permissionManager.l0_3
        .collect { value ->
            val markers = value as? Map<*, *> ?: pm.s.X
            mutableViewState.value = mutableViewState.value.copy(
                physicalActivityPermissionViewState = markers[PhysicalActivity.INSTANCE] as PermissionMarker?,
                locationPermissionViewState = markers[Location2.INSTANCE] as PermissionMarker?,
                backgroundLocationPermissionViewState = markers[BackgroundLocation.INSTANCE] as PermissionMarker?,
                notificationPermissionViewState = markers[Notifications.INSTANCE] as PermissionMarker?,
                unrestrictedBatteryPermissionViewState = markers[UnrestrictedBattery.INSTANCE] as PermissionMarker?,
                appHibernationPermissionViewState = markers[AppHibernation.INSTANCE] as PermissionMarker?,
                xiaomiAutostartPermissionViewState = markers[XiaomiAutostart.INSTANCE] as PermissionMarker?,
            )
        }
}
