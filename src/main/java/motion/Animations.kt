package motion

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import androidx.compose.runtime.s
import uimodifier.invokeComposable

/** Value animations of the program's composer-passing screens. */
object Animations {
    /**
     * A float that animates to [target] whenever it changes, with [spec] (a spring when left out,
     * bit 2 of [defaults]) and [label] for the tooling.
     */
    @JvmStatic
    fun animateFloat(target: Float, spec: AnimationSpec<Float>?, label: String, composer: s, changed: Int, defaults: Int): State<Float> =
        invokeComposable(composer) {
            animateFloatAsState(target, if (defaults and 2 != 0 || spec == null) spring() else spec, label = label)
        }
}
