package app.config2

import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.s
import app.destination.LoginNavigationAction
import app.ui.func.QuaternaryFunction
import app.ui.func.ThunkFunction

/**
 * Renders one navigation destination, chosen by caseId, from two captured values. Each case casts
 * captured0 and captured1 to its own types, so pairing a caseId with the wrong values fails with
 * ClassCastException only when that destination is drawn.
 */
class ComposableRoutes(
    val captured0: Function<*>,
    val captured1: Function<*>,
    val caseId: Int,
) : QuaternaryFunction<Any?, Any?, Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")

    override fun invoke(
        scope: Any?,
        backStackEntry: Any?,
        composerParam: Any?,
        changedFlags: Any?,
    ): Any {
        // The second argument's type depends on the case. Most cases cast it to NavBackStackEntry
        // to read route arguments, but case 14 casts it to Boolean.
        val composer = composerParam as s

        // Each caseId renders a different navigation destination with the two captured values.
        when (caseId) {
            // Cases 0 to 16 and the constructor that sets case 8 are in ComposableRoutesUnbuiltKinds.kt: no file constructs
            // them, and their screens are missing.
            in 0..16 -> throw NoWhenBranchMatchedException()
            17 -> {
                val deferredAction = captured0 as app.destination.DeferredStateAction
                val loginAction = captured1 as LoginNavigationAction
                c0.AppUtils.OnboardingLandingScreen(deferredAction, loginAction, composer, 0)
            }
            else -> {
                // Reached for every caseId outside 0 to 17.
                val layoutScope = captured0 as f0_2
                val thunk = captured1 as ThunkFunction<*>
                zu.ConsentScreen(layoutScope, thunk, composer, 0)
            }
        }
        // Always Unit, whichever destination was drawn.
        return Unit
    }
}
