/*
 * Reserves and paints a horizontal divider drawable under list items. f gives each item a bottom
 * inset equal to the drawable's intrinsic height. g then draws the drawable into that inset for
 * each attached child, spanning the padded width when the list clips to padding. skipLast removes
 * the divider in both steps.
 */
package app.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.datastore.preferences.protobuf.j1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h1_2
import androidx.recyclerview.widget.x1_2
import net.dalnora.app.R

class DividerDecoration(
  context: Context,
) : h1_2() {
  private val divider: Drawable = context.getDrawable(R.drawable.list_divider)!!

  private val bounds: Rect = Rect()

  // When set, no divider is reserved or drawn after the last item.
  var skipLast: Boolean = false

  override fun f(outRect: Rect, view: View, parent: RecyclerView, state: x1_2) {
    if (skipLast) {
      // A view without a holder has position -1 (RecyclerView.NO_POSITION) here.
      if (parent.getChildAdapterPosition(view) == state.b()) {
        outRect.setEmpty()
        return
      }
    }
    outRect.set(0, 0, 0, divider.intrinsicHeight)
  }

  override fun g(canvas: Canvas, parent: RecyclerView, state: x1_2) {
    canvas.save()
    val left: Int
    val right: Int
    // When the list clips to padding, the divider spans only the padded width and the canvas is
    // clipped to the padded area. The save and restore calls undo that clip.
    if (parent.clipToPadding) {
      left = parent.paddingLeft
      right = parent.width - parent.paddingRight
      canvas.clipRect(
        left,
        parent.paddingTop,
        right,
        parent.height - parent.paddingBottom,
      )
    } else {
      right = parent.width
      left = 0
    }

    // This drops the last attached child in layout order, which is separate from the position
    // check in f.
    val childCount = if (skipLast) {
      parent.childCount - 1
    } else {
      parent.childCount
    }
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      parent.getDecoratedBoundsWithMargins(child, bounds)
      // The child's translationY is added through j1_2.G, so the divider moves with a translated
      // child. The divider ends at the decorated bottom, inside the inset that f reserved.
      val bottom = j1_2.G(child.translationY) + bounds.bottom
      val top = bottom - divider.intrinsicHeight
      divider.setBounds(left, top, right, bottom)
      divider.draw(canvas)
    }
    canvas.restore()
  }
}
