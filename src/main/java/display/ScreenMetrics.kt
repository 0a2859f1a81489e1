package display

import android.content.Context
import android.util.Size

/**
 * Facts about the device screen.
 */
object ScreenMetrics {
    /** The size of the screen in pixels, as the display metrics of [context] report it. */
    @JvmStatic
    fun screenSize(context: Context): Size {
        val metrics = context.resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }
}
