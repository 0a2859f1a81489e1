package app.logging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Small helpers shared by UI and Bluetooth code: tagged logging, drawing a drawable into a bitmap,
 * and the hex text of a byte for logs.
 */
object UiHelpers {

    /** Logs the message at DEBUG under tag. */
    @JvmStatic
    fun logDebug(tag: String?, message: String?, vararg args: Any?) {
        DalnoraUiHelpers.logDebug(tag, message, *args)
    }

    /** Logs the message, then the throwable's stack trace, at ERROR under tag. */
    @JvmStatic
    fun logErrorThrowableFormatted(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?) {
        DalnoraUiHelpers.logErrorThrowableFormatted(tag, message, throwable, *args)
    }

    /**
     * Draws drawable into a new ARGB_8888 bitmap of width x height, stretching it to fill the
     * bitmap.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** The byte as two hex digits, e.g. 0x0A gives "0A", as the tracker protocol logs show it. */
    @JvmStatic
    fun toHexByte(value: Byte): String = String.format("%02X", value)
}
