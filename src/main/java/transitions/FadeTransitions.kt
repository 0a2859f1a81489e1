package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn as libraryFadeIn
import androidx.compose.animation.fadeOut as libraryFadeOut

/**
 * Fades as screen transitions. defaults is a bit mask of the arguments left at their default:
 * bit 0 the animation spec, bit 1 the start (fade in) or end (fade out) alpha, which is then 0.
 */
object FadeTransitions {

    fun fadeIn(animationSpec: FiniteAnimationSpec<Float>, defaults: Int): EnterTransition =
        if ((defaults and 1) != 0) libraryFadeIn() else libraryFadeIn(animationSpec)

    fun fadeOut(animationSpec: FiniteAnimationSpec<Float>, defaults: Int): ExitTransition =
        if ((defaults and 1) != 0) libraryFadeOut() else libraryFadeOut(animationSpec)
}
