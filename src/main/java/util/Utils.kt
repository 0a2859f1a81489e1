@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util

import android.util.Log
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutNode

/** Logging and node geometry helpers. */
object Utils {
    /** Logs a debug line under [tag]. */
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Logs a warning line under [tag], with the stack trace of [throwable]. */
    @JvmStatic
    fun logWarning(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    /**
     * True when [position] (in root coordinates) lies within the bounds of the layout of [node],
     * edges included. A detached node, or one whose layout is not placed, contains nothing.
     */
    @JvmStatic
    fun containsPosition(node: DelegatableNode, position: Offset): Boolean {
        if (!node.node.isAttached) return false
        val coordinates = node.requireLayoutNode().coordinates
        if (!coordinates.isAttached) return false
        val width = coordinates.size.width
        val height = coordinates.size.height
        val topLeft = coordinates.positionInRoot()
        val x1 = topLeft.x
        val y1 = topLeft.y
        return position.x in x1..(x1 + width) && position.y in y1..(y1 + height)
    }
}
