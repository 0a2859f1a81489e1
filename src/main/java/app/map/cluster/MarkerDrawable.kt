/*
 * Draws a map marker as a filled circle with a text label centered on it. Colors, font and text
 * size are resolved once in the constructor, and draw paints within the intrinsic size rather than
 * the drawable's bounds.
 */
package app.map.cluster

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import addflow.SwitchSettingsSupplier
import androidx.core.content.res.ResourcesCompat
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.MainScreenActivity

class MarkerDrawable(
    context: MainScreenActivity,
    text: String,
) : ShapeDrawable() {

    val label: String = text
    val fillPaint: Paint
    val textPaint: Paint

    init {
        // These values are read right below in this init block, so each supplier runs once during
        // construction, and a result that is not an Int throws ClassCastException.
        val bgColor by lazy { SwitchSettingsSupplier(context, 20).invoke() as Int }
        val textColor by lazy { SwitchSettingsSupplier(context, 21).invoke() as Int }
        val size by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_size) }

        fillPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = bgColor
        }
        textPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = textColor
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            textSize = context.resources.getDimension(R.dimen.text_size_paragraph_large)
        }

        intrinsicHeight = size
        intrinsicWidth = size
    }

    override fun draw(canvas: Canvas) {
        val cx = intrinsicWidth * 0.5f
        val cy = intrinsicHeight * 0.5f
        // The radius is half the smaller side, so a 48 px marker gets center (24, 24) and radius
        // 24.
        val maxRadius = Math.min(cx, cy)
        canvas.drawCircle(cx, cy, maxRadius, fillPaint)

        val bounds = Rect()
        textPaint.getTextBounds(label, 0, label.length, bounds)
        // The label is shifted left by half its measured width, and its baseline sits half its
        // height below center. For example, a 30x20 label at center 24 starts at x 9 with its
        // baseline at 34.
        canvas.drawText(label, cx - bounds.width() / 2, cy + bounds.height() / 2, textPaint)
    }
}
