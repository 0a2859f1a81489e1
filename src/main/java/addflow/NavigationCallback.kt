/*
 * Performs one navigation step chosen by kind on the held NavController: pruning the back stack
 * through a NavOptionsBuilder, starting a single-permission subprocess, or opening the set-name
 * route for a device.
 */
package addflow

import app.analytics2.BeginnersGuide
import subprocess.runSinglePermissionSubprocess
import app.guide.actions.DeviceSettingType
import app.serialization2.SetDalnoraName as SetDeviceName
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext
import net.dalnora.domain.dalnora.DalnoraId

/**
 * kind picks the action, and it also fixes the type p1 must have. Kinds 0, 1, 4, 5 and 6 need
 * NavOptionsBuilder, and 2 and 3 need DeviceSettingType. Any other kind needs a DalnoraId. A mismatch throws
 * ClassCastException.
 */
class NavigationCallback(
    val navHost: NavController,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when(kind) {
            // Kinds 0, 1, 4, 5 and 6 behave identically: popUpTo on navHost.graph.id with
            // inclusive set also removes the graph's own entry, so the navigation being built
            // clears it from the back stack.
            0 -> {
                ((p1 as NavOptionsBuilder)).popUpTo(navHost.graph.id) { inclusive = true }
            }
            1 -> {
                (p1 as NavOptionsBuilder).popUpTo(navHost.graph.id) { inclusive = true }
            }
            // Kinds 2 and 3 differ only in feature and context, CydaVex for 2 and OutOfRange with
            // OOR for 3; the BeginnersGuide is built with true and that same feature.
            2 -> {
                navHost.runSinglePermissionSubprocess(BeginnersGuideFeature.CydaVex, p1 as DeviceSettingType, SinglePermissionSubprocessContext.CydaVex, BeginnersGuide(true, BeginnersGuideFeature.CydaVex))
            }
            3 -> {
                navHost.runSinglePermissionSubprocess(BeginnersGuideFeature.OutOfRange, p1 as DeviceSettingType, SinglePermissionSubprocessContext.OOR, BeginnersGuide(true, BeginnersGuideFeature.OutOfRange))
            }
            4 -> {
                (p1 as NavOptionsBuilder).popUpTo(navHost.graph.id) { inclusive = true }
            }
            5 -> {
                (p1 as NavOptionsBuilder).popUpTo(navHost.graph.id) { inclusive = true }
            }
            6 -> {
                (p1 as NavOptionsBuilder).popUpTo(navHost.graph.id) { inclusive = true }
            }
            else ->
                (navHost).navigate((SetDeviceName((p1 as DalnoraId)))) { launchSingleTop = true }
        }
        return Unit
    }


}
