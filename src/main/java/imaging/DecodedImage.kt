package imaging

import android.graphics.Canvas

/** A decoded image that the image cache holds and a view can draw. */
interface DecodedImage {
    /** Memory the image takes, in bytes. */
    val size: Long

    /** Width in pixels, or -1 when the image has no fixed size. */
    val width: Int

    /** Height in pixels, or -1 when the image has no fixed size. */
    val height: Int

    /** True when the image may be shared between several targets at once. */
    val shareable: Boolean

    /** Draws the image onto [canvas]. */
    fun draw(canvas: Canvas)
}
