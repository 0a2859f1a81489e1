package app.border

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The edges of a view that take the system bar insets as extra padding. */
enum class EdgeDirection {
    LeftRight,
    Bottom,
}

/**
 * Pads this view by the system bar (and display cutout) insets on the edges [edgeDirection] names,
 * on top of the padding it had when the listener was attached.
 */
fun View.attachInsetsListener(edgeDirection: EdgeDirection) {
    val initialLeft = paddingLeft
    val initialRight = paddingRight
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        when (edgeDirection) {
            EdgeDirection.LeftRight ->
                view.setPadding(initialLeft + bars.left, view.paddingTop, initialRight + bars.right, view.paddingBottom)
            EdgeDirection.Bottom ->
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialBottom + bars.bottom)
        }
        insets
    }
}
