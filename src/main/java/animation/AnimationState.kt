package animation

import androidx.compose.animation.core.AnimationVector1D

/**
 * The state of a running or finished float animation: value, velocity, frame times and whether it
 * runs (Compose's AnimationState for floats).
 */
typealias AnimationState = androidx.compose.animation.core.AnimationState<Float, AnimationVector1D>
