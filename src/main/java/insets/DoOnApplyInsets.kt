package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import net.dalnora.app.ui.extension.WindowInsetsResult

/**
 * Runs [block] with the view and the heights of the status bar (top) and navigation bar (bottom)
 * each time insets are dispatched to it. The insets are not consumed, so children still get them.
 * Insets are requested at once, or as soon as the view is attached.
 */
fun <T : View> T.doOnApplyInsets(block: (T, WindowInsetsResult) -> Unit) {
    val target = this
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        block(target, WindowInsetsResult(top, bottom))
        insets
    }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
