package bluetooth2

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.analytics2.Connectivity
import app.locationservices.LocationServicesScreen
import app.permission3.Step
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import app.ui.func.ThunkFunction
import app.device4.ScreenHelpers
import app.connectivity.ForegroundLocationPermissionRoute

/**
 * One class serves three destinations picked by kind: 0 shows the Bluetooth screen, 1 the
 * foreground location permission step, any other value the location services screen.
 */
class BluetoothRouteContent(
    val onBackClick: () -> Unit,
    val onEnableClick: () -> Unit,
    val kind: Int,
) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                Screen(
                    onBackClick = onBackClick,
                    onEnableClick = onEnableClick,
                )
            }
            1 -> {
                // Reads arguments from the back stack entry, so kind 1 only fits a destination
                // registered with ForegroundLocationPermissionRoute.
                val args = backStackEntry.toRoute<ForegroundLocationPermissionRoute>()
                val permissionContext = args.permissionContext
                val color = (ButtonColorsDefaults.defaultColors.current as DalnoraButtonColors).primary
                ScreenHelpers.LocationPermissionContent(
                    color,
                    Step.Continue,
                    Connectivity.INSTANCE,
                    permissionContext,
                    onBackClick,
                    onEnableClick,
                )
            }
            else -> {
                val color = (ButtonColorsDefaults.defaultColors.current as DalnoraButtonColors).primary
                LocationServicesScreen(
                    colors = color,
                    onBackClick = ThunkFunction { onBackClick() },
                    onLocationServicesEnabled = ThunkFunction { onEnableClick() },
                )
            }
        }
    }
}
