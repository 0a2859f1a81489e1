package app.border

import kotlin.math.min

class ProgressBorderDrawer(
    val state: w1.s1_2,
    val color: Long,
    val progressColor: Long,
    val startOffset: Long,
    val hasSecondary: Boolean,
    val secondaryStart: Long,
    val secondaryEnd: Long
) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        val drawScope = obj as s4.i0_2
        drawScope.a()
        val strokePx = drawScope.e0(16)
        // Scales the value by e0(16) and clamps it to at most 1. For example, a value of 8 with
        // e0(16) = 32 gives 0.25. Zero or negative values give 0 and draw nothing.
        val primaryFraction = if (state.a.intValue <= 0) 0f
                             else min(state.a.intValue / strokePx, 1f)
        val brushColor = color
        if (primaryFraction > 0f) {
            val innerRadius = drawScope.e0(1)
            b4.d_2.u0(drawScope, brushColor, progressColor,
                startOffset, innerRadius, primaryFraction, 432)
        }
        // The secondary part covers how far state.e exceeds state.a. It is drawn only when
        // hasSecondary is set and that excess is positive.
        val secondaryExtent = state.e.intValue - state.a.intValue
        val secondaryFraction = if (secondaryExtent <= 0) 0f
                               else min(secondaryExtent / strokePx, 1f)
        if (hasSecondary && secondaryFraction > 0f) {
            val innerRadius = drawScope.e0(1)
            b4.d_2.u0(drawScope, brushColor, secondaryStart,
                secondaryEnd, innerRadius, secondaryFraction, 432)
        }
        return Unit
    }
}
