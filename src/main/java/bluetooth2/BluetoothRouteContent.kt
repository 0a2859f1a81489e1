/*
 * Chooses which screen a navigation destination draws, from the kind number fixed when the object
 * is built. Kind 0 draws the Bluetooth Screen and passes both callbacks straight through; every
 * other kind draws LocationServicesScreen and wraps the callbacks in ThunkFunction. backStackEntry
 * is accepted but never read.
 */
package bluetooth2

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.locationservices.LocationServicesScreen
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import app.ui.func.ThunkFunction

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
            // Kind 1 is in BluetoothRouteContentUnbuiltKinds.kt: no file constructs it.
            else -> {
                // The cast throws ClassCastException if the provided default colors are not
                // DalnoraButtonColors.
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
