package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

/** The scope a navigation graph's enter and exit transitions run in. */
typealias NavGraphScope = AnimatedContentTransitionScope<NavBackStackEntry>

/**
 * The slide direction numbered as the library numbers it: 0 left, 1 right, 2 up, 3 down, 4 start,
 * 5 end.
 */
private fun slideDirection(towards: Int): AnimatedContentTransitionScope.SlideDirection =
    when (towards) {
        0 -> AnimatedContentTransitionScope.SlideDirection.Left
        1 -> AnimatedContentTransitionScope.SlideDirection.Right
        2 -> AnimatedContentTransitionScope.SlideDirection.Up
        3 -> AnimatedContentTransitionScope.SlideDirection.Down
        4 -> AnimatedContentTransitionScope.SlideDirection.Start
        else -> AnimatedContentTransitionScope.SlideDirection.End
    }

/** The entering screen slides in from the container's edge, moving [towards] that direction. */
fun slideIntoContainer(scope: NavGraphScope, towards: Int, animationSpec: FiniteAnimationSpec<IntOffset>): EnterTransition =
    scope.slideIntoContainer(slideDirection(towards), animationSpec)

/** The leaving screen slides out of the container, moving [towards] that direction. */
fun slideOutOfContainer(scope: NavGraphScope, towards: Int, animationSpec: FiniteAnimationSpec<IntOffset>): ExitTransition =
    scope.slideOutOfContainer(slideDirection(towards), animationSpec)
