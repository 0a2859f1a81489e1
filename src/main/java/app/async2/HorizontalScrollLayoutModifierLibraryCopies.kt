// Copies of library internals that no code of the program calls, moved out of HorizontalScrollLayoutModifier.kt; left out of the build.
package app.async2

import app.dalnora.core.Measurable
import app.dalnora.layout.MeasureModifier
import app.dalnora.core.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import app.textinput.TransformedTextValue
import app.ui.func.ThunkFunction
import app.util.maps.EmptyMapValue

/**
 * Measures the text field so that content wider than the allowed width can scroll horizontally.
 * All four fields take part in equality.
 */
internal data class HorizontalScrollLayoutModifier (
    val scrollerPosition: ScrollerHolder,
    val cursorOffset: Int,
    val transformedText: TransformedTextValue,
    val textLayoutResultProvider: ThunkFunction<*>,
): MeasureModifier {
    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        var childConstraints = constraints
        val original: Long
        // Lift the width limit when the content would not fit, so it can scroll horizontally.
        if (measurable.o(p5.a_2.g(childConstraints)) < p5.a_2.h(childConstraints)) {
            original = childConstraints
        } else {
            original = childConstraints
            childConstraints = p5.a_2.a(original, 0, Int.MAX_VALUE, 0, 0, 13)
        }
        val placeable = measurable.measure(childConstraints)
        // The reported width never exceeds the original maximum. A 500 px child under a 300 px
        // limit lays out at 300 px, and the rest is reached by scrolling.
        val width = Math.min(placeable.width, p5.a_2.h(original))
        val height = placeable.height
        val placement = androidx.compose.runtime.e0_2(this, scope, placeable, width, 1)
        return scope.layout(width, height, EmptyMapValue.INSTANCE, placement)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalScrollLayoutModifier) return false

        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal modifiers always share a hash.
     */
    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }
}
