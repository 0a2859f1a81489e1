/*
 * Fills the whole canvas with topColor, then paints bottomColor over a full-height strip that
 * starts at the left edge.
 */
package app.compose.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasDrawFunction(
    val topColor: Color,
    val bottomColor: Color,
    val glowScale: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val height = scope.size.height
        scope.drawRect(topColor, size = Size(scope.size.width, height))
        // With glowScale 0.5 on a 200px-wide canvas, the strip covers the left 100px.
        scope.drawRect(bottomColor, size = Size(scope.size.width * glowScale, height))
    }
}
