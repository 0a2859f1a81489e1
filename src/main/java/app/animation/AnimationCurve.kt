package app.animation

/**
 * How a float animation runs from its start to its target (tween, spring, keyframes, ...).
 */
typealias AnimationCurve = androidx.compose.animation.core.AnimationSpec<Float>
