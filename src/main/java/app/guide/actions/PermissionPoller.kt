/*
 * Polls up to 20 times, 200 ms apart, whether the app is exempt from battery optimization, and
 * calls the stop callback and returns as soon as it is. On the second pass it reports a denial
 * once, choosing the settings-only kind on Xiaomi devices.
 */
package app.guide.actions

import android.content.Context
import android.os.Build
import androidx.compose.runtime.State
import app.permission3.BatteryOptimizationUtils
import kotlinx.coroutines.delay

suspend fun `PermissionPoller`(
    context: Context,
    stopState: State<() -> Unit>,
    state: State<(PermissionDeniedType) -> Unit>
) {
    for (i in 0..19) {
        val isIgnoringBatteryOptimizations =
            BatteryOptimizationUtils.isIgnoringBatteryOptimizations(context)
        if (isIgnoringBatteryOptimizations) {
            // The callbacks are read from State at the moment of use, so the latest lambda runs.
            stopState.value.invoke()
            return
        }
        if (1 == i) {
            if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
                state.value.invoke(PermissionDeniedType.SettingsOnly)
            } else {
                state.value.invoke(PermissionDeniedType.Normal)
            }
        }
        // Check every .2 seconds for 4 seconds (permission state changes)
        delay(200)
    }
}
