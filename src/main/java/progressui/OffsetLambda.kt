package progressui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntOffset
import animation.TransitionValue
import app.ui.func.UnaryFunction
import kotlin.math.roundToInt

/**
 * The offset of a sliding surface (kind 2: a bottom sheet): moved down by its height times the
 * animated fraction, 0 when shown and 1 when hidden.
 */
class OffsetLambda(
    private val kind: Int,
    private val height: MutableIntState,
    private val fraction: TransitionValue,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(density: Any?): Any? =
        IntOffset(0, (height.intValue * (fraction.valueState.value as Number).toFloat()).roundToInt())
}
