// Kinds of BluetoothRouteContent that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from bluetooth2/BluetoothRouteContent.kt (session 8, G): kind 1 (the foreground location permission step).
// BluetoothRouteContent is constructed only with kind 0 (bluetooth2/BluetoothScreen.kt addBluetoothRoute); kind 1 calls a
// 6-argument ScreenHelpers.LocationPermissionContent and app.permission3.Step, which exist nowhere.

package bluetooth2

// Imports these lines used in BluetoothRouteContent.kt:
import androidx.navigation.toRoute
import app.analytics2.Connectivity
import app.permission3.Step
import app.device4.ScreenHelpers
import app.connectivity.ForegroundLocationPermissionRoute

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
