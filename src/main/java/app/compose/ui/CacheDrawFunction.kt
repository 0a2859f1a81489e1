/*
 * Builds, at the current draw size, an IndicatorDrawFunction that draws the content plus a line
 * across the top edge and one across the bottom edge; hasLeadingIndicator enables the top line and
 * inverted enables the bottom one.
 */
package app.compose.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

class CacheDrawFunction(
    val shape: LazyListState,
    val hasLeadingIndicator: Boolean,
    val leadingColor: Color,
    val inverted: Boolean
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        // The corner offsets come from scope.size, so each line spans the full width at the size
        // being drawn.
        return scope.onDrawWithContent(
            IndicatorDrawFunction(
                shape = shape,
                hasLeadingIndicator = hasLeadingIndicator,
                leadingColor = leadingColor,
                leadingBorderColor = Offset(0f, 0f),
                leadingGlowColor = Offset(scope.size.width, 0f),
                hasTrailingIndicator = inverted,
                trailingColor = Offset(0f, scope.size.height),
                trailingGlowColor = Offset(scope.size.width, scope.size.height),
            )
        )
    }
}
