/*
 * Implements one Compose content lambda shared by two navigation destinations, selected by
 * routeType. Route 0 shows RouteScreen for the graph's back stack entry, and any other value shows
 * OtaScreen for the device named by the entry's OtaRoute. The seven untyped slots mean different
 * things per route and are cast on every invoke, so the creator must fill them in the order the
 * chosen branch casts them, or invoke throws ClassCastException. Inside each branch, built objects
 * are kept in composer slots and rebuilt only when a key check reports true or the slot still
 * holds n_2.a.
 */
package app.permissions.ui

import actions.IdAction
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import animation.ContentScope
import callbacks.Callback
import base.Done
import binding.BoundAction
import app.ble.callback.DeviceCallback
import callbacks.ScreenCallback
import com.bumptech.glide.c_2
import function.NoArgFunction
import function.QuadFunction
import host.ActivityHost
import model.ScreenModel
import nav.BackStackEntry
import nav.Controller
import androidx.navigation.NavAction
import net.dalnora.domain.dalnora.DalnoraId
import ota.OtaConfig
import ota.OtaHandler
import ota.OtaRoute
import route.GraphRoute
import screen.OtaScreen
import screen.RouteScreen

class ComposeRouteLambda(
    val state: Any?,
    val arg0: Callback,
    val arg1: Callback,
    val arg2: Callback,
    val arg3: Callback,
    val arg4: Callback,
    val arg5: Any?,
    val routeType: Int,
) : QuadFunction {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any {
        // Only 0 selects the route screen; every other value, negatives included, falls into the
        // OTA branch.
        when (routeType) {
            0 -> {
                val navAction = state as NavAction
                val secondNavAction = arg0 as NavAction
                val firstCallback = arg1 as ScreenCallback
                val secondCallback = arg2 as ScreenCallback
                val thirdCallback = arg3 as ScreenCallback
                val fourthCallback = arg4 as ScreenCallback
                // In this branch arg5 must be the Controller, while the OTA branch casts the same
                // slot to ActivityHost.
                val controller = arg5 as Controller
                scope as ContentScope
                val backStackEntry = entry as BackStackEntry
                val composerImpl = composer as s
                changed as Int

                // Remembers the graph entry, keyed on the current back stack entry.
                val entryChanged = composerImpl.f(backStackEntry)
                var graphEntry = composerImpl.M()
                // The graph entry is looked up again only when the back stack entry check reports
                // true or the slot still holds n_2.a, as on the first composition. Otherwise the
                // stored entry is reused.
                if (entryChanged || graphEntry == n_2.a) {
                    graphEntry = controller.entryFor(GraphRoute)
                    composerImpl.j0(graphEntry)
                }
                RouteScreen(
                    graphEntry as BackStackEntry,
                    navAction,
                    secondNavAction,
                    firstCallback,
                    secondCallback,
                    thirdCallback,
                    fourthCallback,
                    composerImpl,
                    0
                )
            }

            else -> {
                val enabledState = state as h3_2
                val deviceCallback = arg0 as DeviceCallback
                val otaHandler = arg1 as OtaHandler
                val screenModel = arg2 as ScreenModel
                val otaConfig = arg3 as OtaConfig
                val secondDeviceCallback = arg4 as DeviceCallback
                val activityHost = arg5 as ActivityHost
                scope as ContentScope
                val backStackEntry = entry as BackStackEntry
                val composerImpl = composer as s
                changed as Int

                // deviceId keys all three cached actions below, so a different device id rebuilds
                // each of them.
                val deviceId: DalnoraId = (c_2.F(backStackEntry, OtaRoute::class) as OtaRoute).deviceId
                // This cast throws if the state holds anything other than a Boolean.
                val booleanValue = enabledState.value as Boolean
                val empty = n_2.a

                // Kotlin's Boolean or evaluates both operands, so the h(deviceId) call always runs
                // even when f already returned true. Replacing it with || would skip that call.
                val firstChanged = composerImpl.f(deviceCallback) or composerImpl.h(deviceId)
                var firstAction = composerImpl.M()
                if (firstChanged || firstAction == empty) {
                    // The same IdAction type is built with 1 here and with 2 for the third action,
                    // so the two device callbacks become separate actions.
                    firstAction = IdAction(deviceCallback, deviceId, 1)
                    composerImpl.j0(firstAction)
                }

                val secondChanged = composerImpl.f(otaHandler) or composerImpl.h(deviceId)
                var secondAction = composerImpl.M()
                if (secondChanged || secondAction == empty) {
                    secondAction = BoundAction(1, otaHandler, deviceId)
                    composerImpl.j0(secondAction)
                }

                val thirdChanged = composerImpl.f(secondDeviceCallback) or composerImpl.h(deviceId)
                var thirdAction = composerImpl.M()
                if (thirdChanged || thirdAction == empty) {
                    thirdAction = IdAction(secondDeviceCallback, deviceId, 2)
                    composerImpl.j0(thirdAction)
                }

                // Each remembered action must be a NoArgFunction at this point; the casts fail
                // otherwise.
                OtaScreen(
                    booleanValue,
                    firstAction as NoArgFunction,
                    secondAction as NoArgFunction,
                    screenModel,
                    otaConfig,
                    thirdAction as NoArgFunction,
                    activityHost,
                    composerImpl,
                    0
                )
            }
        }
        // Both branches return the same Done value.
        return Done
    }
}
