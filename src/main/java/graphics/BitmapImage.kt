package graphics

import android.graphics.Bitmap

/**
 * An image to draw, backed by an Android [bitmap].
 */
class BitmapImage(val bitmap: Bitmap) {
    val width: Int get() = bitmap.width

    val height: Int get() = bitmap.height
}
