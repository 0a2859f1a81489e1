package ui

import android.view.View
import androidx.core.widget.NestedScrollView
import app.device2.DispatchingCallback

/**
 * Fades in the shadow view held by [callback] as the list scrolls: fully transparent at the top,
 * opaque once the scroll offset reaches [factor] pixels.
 */
class ScrollShadowListener(
    private val callback: DispatchingCallback,
    private val factor: Float,
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val alpha = if (factor > 0f) (scrollY / factor).coerceIn(0f, 1f) else 1f
        (callback.target as View).alpha = alpha
    }
}
