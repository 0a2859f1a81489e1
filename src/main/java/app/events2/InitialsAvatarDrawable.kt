/*
 * Draws a round avatar holding up to two uppercase initials taken from a name. The constructor
 * extracts the initials, builds the fill, border and text paints, and sets the width and height to
 * the same dimension. draw paints a full gray disc, then a white disc smaller by the border width
 * to leave a ring, then the initials over both.
 */
package app.events2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import net.dalnora.app.R
import androidx.core.content.res.ResourcesCompat as FontLoader
import java.util.Locale

class InitialsAvatarDrawable(context: Context, name: String) : ShapeDrawable() {
    private val fillPaint: Paint
    private val borderPaint: Paint
    private val textPaint: Paint
    private val initials: String = extractInitials(name)
    /**
     * Resolved on the first draw, not at construction.
     */
    private val borderWidth: Lazy<Int> =
        lazy { context.resources.getDimensionPixelSize(R.dimen.dalnora_line_thickness_thick) }

    init {
        val fillColor: Lazy<Int> = lazy { context.getColor(R.color.white) }
        val size: Lazy<Int> = lazy { context.resources.getDimensionPixelSize(R.dimen.medium_image_size) }

        fillPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = fillColor.value
        }

        borderPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = context.getColor(R.color.dalnora_gray_lines)
        }

        textPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = Color.BLACK
            typeface = FontLoader.getFont(context, R.font.roboto_regular)
            textSize = context.resources.getDimension(R.dimen.text_size_paragraph_large)
        }

        intrinsicHeight = size.value
        intrinsicWidth = size.value
    }

    override fun draw(canvas: Canvas) {
        val centerX = intrinsicWidth * 0.5f
        val centerY = intrinsicHeight * 0.5f

        // Geometry comes from the intrinsic size, not the drawable's bounds: a 48 px size with a 2
        // px border gives center 24, outer radius 24 and inner radius 22, leaving a 2 px gray
        // ring.
        val radius = minOf(centerX, centerY)
        canvas.drawCircle(centerX, centerY, radius, borderPaint)
        canvas.drawCircle(
            centerX,
            centerY,
            minOf(centerX - borderWidth.value, centerY - borderWidth.value),
            fillPaint,
        )

        val bounds = Rect()
        textPaint.getTextBounds(initials, 0, initials.length, bounds)
        // Half the text bounds' width and height (integer division) are subtracted and added so
        // the initials sit roughly centered, with the baseline below the center.
        canvas.drawText(
            initials,
            centerX - (bounds.width() / 2),
            centerY + (bounds.height() / 2),
            textPaint,
        )
    }

    /**
     * Trimming makes the first and last pieces non-empty, so substring(0, 1) cannot fail. For
     * example, "  ada  lovelace " splits into ada, "" and lovelace and gives "AL"; one word gives
     * one letter, and a blank name gives an empty string.
     */
    private fun extractInitials(name: String): String {
        var res = ""
        val sanitizedName = name.trim()
        if (sanitizedName.isNotEmpty()) {
            val names = sanitizedName.split(" ")
            res = names.first().substring(0, 1)
                .uppercase(Locale.getDefault())
            if (names.size > 1) {
                res += names.last().substring(0, 1)
                    .uppercase(Locale.getDefault())
            }
        }
        return res
    }
}
