package app.border

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.min

class ProgressBorderDrawer(
    val state: ScrollState,
    val color: Long,
    val progressColor: Long,
    val startOffset: Long,
    val hasSecondary: Boolean,
    val secondaryStart: Long,
    val secondaryEnd: Long
) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        val drawScope = obj as ContentDrawScope
        drawScope.drawContent()
        val strokePx = with(drawScope) { 16.dp.toPx() }
        // Scales the value by 16 dp in pixels and clamps it to at most 1. For example, a value of 8 with
        // 16 dp = 32 px gives 0.25. Zero or negative values give 0 and draw nothing.
        val primaryFraction = if (state.value <= 0) 0f
                             else min(state.value / strokePx, 1f)
        val brushColor = color
        if (primaryFraction > 0f) {
            val innerRadius = with(drawScope) { 1.dp.toPx() }
            drawScope.drawLine(Color(brushColor.toULong()), unpack(progressColor),
                unpack(startOffset), innerRadius, alpha = primaryFraction)
        }
        // The secondary part covers how far maxValue exceeds value. It is drawn only when
        // hasSecondary is set and that excess is positive.
        val secondaryExtent = state.maxValue - state.value
        val secondaryFraction = if (secondaryExtent <= 0) 0f
                               else min(secondaryExtent / strokePx, 1f)
        if (hasSecondary && secondaryFraction > 0f) {
            val innerRadius = with(drawScope) { 1.dp.toPx() }
            drawScope.drawLine(Color(brushColor.toULong()), unpack(secondaryStart),
                unpack(secondaryEnd), innerRadius, alpha = secondaryFraction)
        }
        return Unit
    }
}

// The corners come packed as x in the high 32 bits and y in the low 32 bits.
private fun unpack(packed: Long): Offset =
    Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
