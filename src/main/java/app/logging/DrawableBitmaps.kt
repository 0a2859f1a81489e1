package app.logging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * The drawable as a bitmap at its intrinsic size: a BitmapDrawable's own bitmap, otherwise a new
 * ARGB_8888 bitmap it is drawn into. Null when the drawable has no intrinsic size.
 */
fun drawableToBitmap2(drawable: Drawable): Bitmap? {
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    if (width <= 0 || height <= 0) {
        return null
    }
    return UiHelpers.drawableToBitmap(drawable, width, height)
}
