package permissions

import app.permission3.BatteryOptimizationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination

/**
 * Launched when the main screen shows the battery optimisation alert: waits up to 20 * 200 ms
 * (as AssistantActivity.pollUnrestrictedBattery does) for the exemption to take effect and then
 * checks the permissions of destination again, which takes the alert away.
 */
class BatteryOptimizationSuspendLambda(
    val activity: MainScreenActivity,
    val destination: MainNavigationDestination,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repeat(20) {
            if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations(activity)) {
                activity.checkPermissionsForDestination(destination)
                return
            }
            delay(200L)
        }
    }
}
