package subprocess

import androidx.navigation.NavController
import app.analytics2.DalnoraState
import app.guide.actions.DeviceSettingType
import app.pairing.state.SinglePermissionSubprocess
import app.serial.LocationPermissionContext
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext

/**
 * Opens the single-permission subprocess for [permission], asked for on behalf of [feature]; the
 * route carries the analytics context and the location permission texts to use.
 */
fun NavController.runSinglePermissionSubprocess(
    feature: BeginnersGuideFeature,
    permission: DeviceSettingType,
    context: SinglePermissionSubprocessContext,
    analytics: DalnoraState,
    locationPermissionContext: LocationPermissionContext = LocationPermissionContext.LastPhoneLocationAndOOR,
) {
    navigate(SinglePermissionSubprocess(feature, permission, context, analytics, locationPermissionContext))
}
