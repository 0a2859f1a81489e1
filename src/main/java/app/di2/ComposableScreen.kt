/*
 * Maps a transition scope to a fixed transition chosen by kind. Kind 0 gives EnterTransition.None,
 * kind 2 throws IllegalArgumentException, and every other kind gives ExitTransition.None. The
 * companion's four shared instances cover kinds 0 to 3. Each branch casts the argument first, so a
 * null or non-scope argument fails the cast before any result.
 */
package app.di2

import androidx.compose.animation.AnimatedContentTransitionScope as TransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import app.ui.func.UnaryFunction

/**
 * Transition lambdas for composable destinations, selected by [kind].
 */
class ComposableScreen(val kind: Int) : UnaryFunction<Any?, Any?> {

    companion object {
        @JvmField
        val RootScreen = ComposableScreen(0)

        @JvmField
        val SecondScreen = ComposableScreen(1)

        @JvmField
        val Subprocess = ComposableScreen(2)

        @JvmField
        val FallbackDummy = ComposableScreen(3)
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as TransitionScope<*>
                return EnterTransition.None
            }
            // Kind 1 and the else branch both yield ExitTransition.None.
            1 -> {
                p1 as TransitionScope<*>
                return ExitTransition.None
            }
            2 -> {
                p1 as TransitionScope<*>
                // The cast still runs first, so a wrong argument type fails the cast rather than
                // raising this exception.
                throw IllegalArgumentException("This should not happen due to the concept of sub-process navigation.")
            }
            else -> {
                p1 as TransitionScope<*>
                return ExitTransition.None
            }
        }
    }
}
