/*
 * Stores the arguments for one of three two-argument calls, selected by X: two composable calls
 * that take the composer from the first argument, and a navigation handler that receives a
 * controller and a destination. Each constructor sets X and fills the shared slots with different
 * kinds of values, so a slot's meaning depends on X. invoke casts each slot back to the type its
 * branch expects. Y is passed on as the flag in every branch.
 */
package b3

import android.content.Context
import feature.FeatureScreens
import navigation.NavAction
import net.dalnora.domain.dalnora.DalnoraId
import routes.DeviceRoute

class i5_2 : (Any?, Any?) -> Any? {
    /**
     * The constructors set 0, 1 or 2; invoke sends any value other than 0 and 1 to the
     * DeviceFeatureScreen branch.
     */
    val X: Int
    val Z: Any?
    val k0_3: Any?
    val Y: Boolean
    val l0: Any?
    val m0: Any?
    val n0: Any?

    constructor(
        routePrefixes: List<*>,
        context: Context,
        flag: Boolean,
        firstState: androidx.compose.runtime.h3_2<*>,
        secondState: androidx.compose.runtime.h3_2<*>,
        navController: androidx.navigation.NavController,
    ) {
        X = 1
        Z = routePrefixes
        k0_3 = context
        Y = flag
        l0 = firstState
        m0 = secondState
        n0 = navController
    }

    constructor(
        id: DalnoraId,
        flag: Boolean,
        firstLambda: a2.k1_2,
        navAction: NavAction,
        launcher: e.o_2,
        secondLambda: a2.k1_2,
        i: Int,
    ) {
        X = 2
        Z = id
        Y = flag
        k0_3 = firstLambda
        l0 = navAction
        m0 = launcher
        n0 = secondLambda
    }

    constructor(
        item: t5.b0_2,
        firstContent: l3.d_2,
        itemColors: p5_2,
        modifier: s3.s,
        flag: Boolean,
        secondContent: l3.d_2,
        i: Int,
    ) {
        X = 0
        Z = item
        k0_3 = firstContent
        // In this constructor the slot order differs: l0 holds the second content and m0 the item
        // colors.
        m0 = itemColors
        n0 = modifier
        Y = flag
        l0 = secondContent
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (X) {
            0 -> {
                val item = Z as t5.b0_2
                val firstContent = k0_3 as l3.d_2
                val itemColors = m0 as p5_2
                val modifier = n0 as s3.s
                val secondContent = l0 as l3.d_2
                val composer = p1 as androidx.compose.runtime.s
                val flags = androidx.compose.runtime.t_2.M(100663345)
                k5_2.b(item, firstContent, itemColors, modifier, Y, secondContent, composer, flags)
                return Unit
            }
            1 -> {
                val routePrefixes = Z as List<*>
                val context = k0_3 as Context
                val firstState = l0 as androidx.compose.runtime.h3_2<*>
                val secondState = m0 as androidx.compose.runtime.h3_2<*>
                val navController = n0 as androidx.navigation.NavController
                val controller = p1 as androidx.navigation.NavController
                val destination = p2 as f8.z_2
                // A null route never matches a prefix, so the handler does nothing for it.
                val route = destination.Y.f as String?
                if (!routePrefixes.isEmpty()) {
                    // Only react when the destination route starts with one of the prefixes
                    val iterator = routePrefixes.iterator()
                    var prefix: String
                    // Matching is case-sensitive and stops at the first prefix that matches: for
                    // prefixes "a" and "b" and route "b/x", "a" fails, "b" matches and the handler
                    // goes on. With no match it returns without navigating.
                    do {
                        if (!iterator.hasNext()) {
                            return Unit
                        }
                        prefix = iterator.next() as String
                    } while (route == null || !route.startsWith(prefix, false))
                    val firstValue = firstState.value as Boolean
                    val secondValue = secondState.value as Boolean
                    // The target comes from the context, the flag Y and the current values of both
                    // states, read each time invoke runs.
                    val target = com.google.android.gms.internal.measurement.b5_2.v(context, Y, firstValue, secondValue)
                    // For a DeviceRoute target with x3_2.x true, navigation is skipped only when
                    // the DeviceRoute from navController's current back stack entry has the
                    // target's id. With no entry, the target's id is compared against null.
                    if (target is DeviceRoute &&
                        com.google.android.gms.internal.measurement.x3_2.x(destination, DeviceRoute::class)
                    ) {
                        val entry = navController.currentBackStackEntry
                        val current = if (entry != null) {
                            com.bumptech.glide.c_2.F(entry, DeviceRoute::class) as DeviceRoute?
                        } else {
                            null
                        }
                        if (current?.id == target.id) {
                            return Unit
                        }
                    } else if (com.google.android.gms.internal.measurement.x3_2.x(destination, target::class)) {
                        return Unit
                    }
                    // Navigation goes through the controller passed as the first argument, while
                    // NavAction wraps the stored navController.
                    controller.navigate(target, NavAction(navController, 1))
                }
                return Unit
            }
            else -> {
                val id = Z as DalnoraId
                val firstLambda = k0_3 as a2.k1_2
                val navAction = l0 as NavAction
                val launcher = m0 as e.o_2
                val secondLambda = n0 as a2.k1_2
                val composer = p1 as androidx.compose.runtime.s
                val flags = androidx.compose.runtime.t_2.M(1)
                FeatureScreens.DeviceFeatureScreen(id, Y, firstLambda, navAction, launcher, secondLambda, composer, flags)
                return Unit
            }
        }
    }
}
