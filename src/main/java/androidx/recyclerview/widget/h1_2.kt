package androidx.recyclerview.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

/**
 * Base of the program's item decorations: f gives the space reserved around an item, g draws
 * below the items and h draws over them. Each does nothing unless overridden.
 */
abstract class h1_2 : RecyclerView.ItemDecoration() {
    open fun f(outRect: Rect, view: View, parent: RecyclerView, state: x1_2) {
        outRect.set(0, 0, 0, 0)
    }

    open fun g(canvas: Canvas, parent: RecyclerView, state: x1_2) {
    }

    open fun h(canvas: Canvas, parent: RecyclerView) {
    }

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        f(outRect, view, parent, x1_2(state))
    }

    final override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        g(c, parent, x1_2(state))
    }

    final override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        h(c, parent)
    }
}
