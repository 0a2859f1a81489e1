package app.compose.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.func.UnaryFunction

/**
 * Draws a progress bar across the canvas: the track over the whole width, then the bar over
 * fraction of it, each the canvas's height thick.
 */
class ProgressDrawer(
    private val trackColor: Long,
    private val color: Long,
    private val fraction: Float,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val draw = scope as DrawScope
        val y = draw.size.height / 2f
        val stroke = draw.size.height
        draw.drawLine(Color(trackColor.toULong()), Offset(0f, y), Offset(draw.size.width, y), stroke)
        if (fraction > 0f) {
            draw.drawLine(Color(color.toULong()), Offset(0f, y), Offset(draw.size.width * fraction, y), stroke)
        }
        return Unit
    }
}
