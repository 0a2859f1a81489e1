/*
 * Measures a child with twice each padding added to the constraints and reports a size that much
 * smaller. The child then overflows by one padding on each side once PaddingOffsetPlacement places
 * it.
 */
package app.compose.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Dp
import app.ui.func.TernaryFunction
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

/**
 * Measures the child with the constraints offset by twice each padding and reports the
 * child's size less that amount; the child is then placed by [PaddingOffsetPlacement].
 */
class PaddedMeasurePolicy(
    val horizontalPadding: Float,
    val verticalPadding: Float,
) : TernaryFunction<MeasureScope, Measurable, Constraints, Any> {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): Any {
        // The padding is rounded to whole pixels first, so h is exactly twice the value passed on.
        // For example, 4 dp at density 2 gives 8 and h = 16.
        val horizontalDp = with(measureScope) { Dp(horizontalPadding).roundToPx() }
        val h = horizontalDp * 2
        val verticalDp = with(measureScope) { Dp(verticalPadding).roundToPx() }
        val v = verticalDp * 2
        val placeable =
            measurable.measure(
                constraints.offset(h, v),
            )
        // With maxWidth 300 and h = 16, the child may be up to 316 wide and is then reported as
        // 300. constrainWidth keeps the result within the constraints even when the child is
        // narrower than h.
        return measureScope.layout(
            constraints.constrainWidth(placeable.width - h),
            constraints.constrainHeight(placeable.height - v),
            emptyMap(),
            PaddingOffsetPlacement(
                placeable,
                horizontalDp,
                verticalDp,
            ),
        )
    }
}
