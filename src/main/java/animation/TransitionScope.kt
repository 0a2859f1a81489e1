package animation

import androidx.compose.animation.AnimatedContentScope

/** The scope a navigation destination's content is drawn in (its enter and exit animation), as the program's destination lambdas take it. */
typealias TransitionScope = AnimatedContentScope
