/*
 * Composes a marker bitmap from a fresh mutable copy of the template drawable, a filled circle
 * near its centre and the given bitmap scaled to fit that circle and centred on it. The paint is
 * shared by all calls on one factory.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import net.dalnora.app.R

class MarkerIconFactory {

    val circlePaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG) }

    fun renderMarker(context: Context, bitmap: Bitmap, color: Int? = null): Bitmap {
        val resources = context.resources
        val margin = resources.getDimensionPixelSize(R.dimen.map_marker_template_offset)
        val template = BitmapFactory.decodeResource(resources, R.drawable.ic_map_marker_template).copy(Bitmap.Config.ARGB_8888, true)
        val canvas =  Canvas(template)

        // Overlay markers
        canvas.drawBitmap(template, 0f, 0f, null)

        // Calculate marker center coordinates
        val cx = 0.5f * template.width
        // The centre is raised 5.5 dp above the template's middle.
        val cy = 0.5f * template.height - 5.5f * resources.displayMetrics.density

        // Avatar bitmaps will be custom sized
        val size = (2f * (cx - margin)).toInt()

        // Custom-scale avatar bitmap, preserving aspect ratio
        val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
        // The longer side is scaled to size, so a 200x100 source becomes 80x40 when size is 80.
        val scaledBitmap = if (ratio > 1F) Bitmap.createScaledBitmap(bitmap, size, (size / ratio).toInt(), true)
        else Bitmap.createScaledBitmap(bitmap, (size * ratio).toInt(), size, true)

        // Draw colored circle behind the avatar
        val circlePaint = circlePaint
        // A null colour leaves the paint colour set by the last call that passed one.
        if (color != null) {
            circlePaint.color = color
        }
        canvas.drawCircle(cx, cy, cx - margin, circlePaint)

        // Overlay avatar bitmap
        val avatarOffsetXFromLeft = cx - 0.5f * scaledBitmap.width
        val avatarOffsetYFromTop = cy - 0.5f * scaledBitmap.height
        canvas.drawBitmap(scaledBitmap, avatarOffsetXFromLeft, avatarOffsetYFromTop, null)
        scaledBitmap.recycle()

        return template
    }
}
