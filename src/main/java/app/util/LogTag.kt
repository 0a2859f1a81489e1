package app.util

import android.content.Context
import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutCoordinates
import java.util.Locale

/** Helpers shared by screens and lookups that depend on the device's language settings. */
object LogTag {
    /** The first locale of [context]'s configuration: the language the app is shown in. */
    @JvmStatic
    fun getCurrentLocale(context: Context): Locale {
        val configuration = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= 24) {
            configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    /**
     * True when [positionInRoot] lies within the bounds of [node] as laid out (edges included);
     * false for a node that is not attached or not yet placed.
     */
    @JvmStatic
    fun isInBounds(node: Modifier.Node, positionInRoot: Offset): Boolean {
        if (!node.isAttached) return false
        val coordinates = node.requireLayoutCoordinates()
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        val right = topLeft.x + coordinates.size.width
        val bottom = topLeft.y + coordinates.size.height
        return positionInRoot.x in topLeft.x..right && positionInRoot.y in topLeft.y..bottom
    }
}
