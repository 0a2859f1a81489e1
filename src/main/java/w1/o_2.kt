package w1

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Background and scroll helpers of the UI code. Colours travel as the packed Long value of
 * Compose's Color (as in z3.y_2).
 */
object o_2 {
    /** [modifier] with a background of [color] in [shape]. */
    @JvmStatic
    fun f(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /**
     * The scroll state remembered at the composer's current slot, starting at 0; created on the
     * first composition and kept across recompositions.
     */
    @JvmStatic
    fun o(composer: s): ScrollState {
        var value = composer.M()
        if (value === n_2.a) {
            value = ScrollState(0)
            composer.j0(value)
        }
        return value as ScrollState
    }
}
