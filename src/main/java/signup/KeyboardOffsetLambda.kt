package signup

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * The bottom padding that keeps a form above the keyboard; [kind] 0: the keyboard's height
 * ([imeBottom], px) less the part [measuredOffset] (px) already covers, never below zero, in dp of
 * [density]. For example, a 900 px keyboard over a 300 px offset gives 600 px.
 */
class KeyboardOffsetLambda(
    private val density: Density,
    private val imeBottom: State<Any?>,
    private val measuredOffset: MutableIntState,
    private val kind: Int,
) : () -> Dp {
    override fun invoke(): Dp = when (kind) {
        0 -> with(density) { ((imeBottom.value as Int) - measuredOffset.intValue).coerceAtLeast(0).toDp() }
        else -> throw AssertionError(kind)
    }
}
