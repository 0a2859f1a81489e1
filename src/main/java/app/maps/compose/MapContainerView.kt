/*
 * A ViewGroup whose children are never laid out or drawn, so anything added stays invisible.
 */
package app.maps.compose

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup

internal class MapContainerView(context: Context) : ViewGroup(context) {
    /**
     * Left empty, so children never receive positions.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    // Draws nothing, not even its children.
    override fun dispatchDraw(canvas: Canvas) {}
}
