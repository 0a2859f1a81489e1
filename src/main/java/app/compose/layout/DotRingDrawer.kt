/*
 * Paints a step indicator into a DrawScope. It places dotCount + 1 dots evenly across the width on
 * the vertical middle, joined by a line. When there is a selection, that line is split at the
 * selected dot into an active-colored left part and an inactive right part.
 */
package app.compose.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws a horizontal track with one dot per step; the part up to the selected dot uses the active color.
internal class DotRingDrawer(
    private val dotCount: Int,
    private val selectedIndex: Int?,
    private val activeColor: Color,
    private val inactiveColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val width: Float = drawScope.size.width
        val height: Float = drawScope.size.height
        // Dividing by dotCount + 1 leaves half a spacing at each edge; with width 500 and dotCount
        // 4, spacing is 100 and the five dot centers fall at 50, 150 … 450.
        val spacing: Float = width / (this.dotCount + 1).toFloat()
        // Despite its name this is used only as the y coordinate, which puts the track and the
        // dots on the vertical center.
        val dotRadius: Float = height / 2.0f
        val stroke: Float = with(drawScope) { 2.dp.toPx() }
        // Equals the last dot's center, so the track runs from the first dot's center
        // (trackMiddle) to the last one's.
        val trackEnd: Float = (this.dotCount + 0.5f) * spacing
        val selected: Int? = this.selectedIndex
        val trackMiddle: Float = spacing / 2.0f
        val selectedColor: Color = this.activeColor
        val fadedColor: Color = this.inactiveColor

        if (selected != null) {
            val selectedX: Float = (selected + 0.5f) * spacing
            drawScope.drawLine(color = selectedColor, start = Offset(trackMiddle, dotRadius), end = Offset(selectedX, dotRadius), strokeWidth = stroke)
            drawScope.drawLine(color = fadedColor, start = Offset(selectedX, dotRadius), end = Offset(trackEnd, dotRadius), strokeWidth = stroke)
        } else {
            drawScope.drawLine(color = fadedColor, start = Offset(trackMiddle, dotRadius), end = Offset(trackEnd, dotRadius), strokeWidth = stroke)
        }

        // The range is inclusive, so dotCount + 1 dots are drawn. Every dot at or left of the
        // selected index takes the active color, and with no selection all of them are inactive.
        for (index: Int in 0..this.dotCount) {
            val cx: Float = (index + 0.5f) * spacing
            val filled: Boolean = selected != null && index <= selected
            val isSelected: Boolean = selected != null && index == selected
            val dotColor: Color = if (filled) selectedColor else fadedColor
            drawScope.drawCircle(
                color = dotColor,
                radius = with(drawScope) { (if (isSelected) 6 else 4).dp.toPx() },
                center = Offset(cx, dotRadius),
            )
        }
    }
}
