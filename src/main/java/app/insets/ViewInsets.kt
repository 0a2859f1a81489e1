package app.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Which system bar's inset a view takes as extra padding. */
enum class InsetEdge {
    /** The status bar's height, added to the top padding. */
    TOP,

    /** The navigation bar's height, added to the bottom padding. */
    BOTTOM,
}

/** The status bar edge, for [dispatchInsets]. */
@JvmField
val TOP: InsetEdge = InsetEdge.TOP

/** The navigation bar edge, for [dispatchInsets]. */
@JvmField
val BOTTOM: InsetEdge = InsetEdge.BOTTOM

/**
 * Keeps this view clear of the system bar at [edge]: each time window insets arrive, the view's
 * padding on that side becomes its padding from before any insets plus the bar's inset, so
 * repeated insets never stack. The other sides keep their padding. Insets are requested at once
 * when the view is attached, or as soon as it is.
 */
fun View.dispatchInsets(edge: InsetEdge) {
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        when (edge) {
            InsetEdge.TOP -> {
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.setPadding(view.paddingLeft, initialTop + top, view.paddingRight, view.paddingBottom)
            }
            InsetEdge.BOTTOM -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialBottom + bottom)
            }
        }
        insets
    }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        // Insets requested while detached are lost, so the request waits for attachment.
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            },
        )
    }
}
