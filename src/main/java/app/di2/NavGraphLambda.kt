package app.di2

import animation.Animations
import app.ui.func.UnaryFunction
import transitions.FadeTransitions as TransitionComponents
import transitions.NavGraphScope as TransitionScope

/**
 * Single-argument lambdas for navigation, saving and setup, selected by [kind].
 */
class NavGraphLambda(val kind: Int) : UnaryFunction<Any?, Any?> {

    /**
     * The argument type differs per kind; a wrong type fails at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 4 and 11 return the argument unchanged and only check its type.
            4 -> {
                return p1 as Int
            }
            14 -> {
                return Unit
            }
            20 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(0, 0, null, 7), 2)
            }
            21 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(0, 0, null, 7), 2)
            }
            22 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(0, 0, null, 7), 2)
            }
            23 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(0, 0, null, 7), 2)
            }
            24 -> {
                p1 as Int
                return Unit
            }
            // Kinds 0-3, 6, 10, 11, 15-19, 28 and the old else branch (kinds above 28) are in NavGraphLambdaUnbuiltKinds.kt,
            // kinds 5, 7-9, 12, 13 and 25-27 (library copies) in NavGraphLambdaLibraryCopies.kt: no file constructs them.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
