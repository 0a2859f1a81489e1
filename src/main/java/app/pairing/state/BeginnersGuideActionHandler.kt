/*
 * Starts the single-permission subprocess on the held NavController for the out-of-range
 * beginner's guide feature. The permission and the location-permission context arrive as untyped
 * arguments.
 */
package app.pairing.state

import app.guide.actions.DeviceSettingType
import androidx.navigation.NavController
import app.serial.LocationPermissionContext
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext
import app.analytics2.BeginnersGuide as SinglePermissionSubprocessAnalytics
import subprocess.runSinglePermissionSubprocess

class BeginnersGuideActionHandler(
    val navigator: NavController,
) : (Any?, Any?) -> Unit {
    /**
     * Both arguments are cast to their expected types while the call's arguments are built. A null
     * or wrong-typed value therefore throws before the subprocess starts.
     */
    override fun invoke(
        permission: Any?,
        locationPermissionContext: Any?,
    ) {
        navigator.runSinglePermissionSubprocess(
            feature = BeginnersGuideFeature.OutOfRange,
            permission = permission as DeviceSettingType,
            context = SinglePermissionSubprocessContext.OOR,
            analytics =
                SinglePermissionSubprocessAnalytics(
                    isPermissionDetails = true,
                    beginnersGuideFeature = BeginnersGuideFeature.OutOfRange,
                ),
            locationPermissionContext = locationPermissionContext as LocationPermissionContext,
        )
    }
}
