package support

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Lifts [view] over [scrollView] while the scroll view is scrolled away from its top, and lays it
 * flat again at the top.
 */
class ScrollEffect(val view: View, val scrollView: NestedScrollView) {

    init {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            update(scrollY)
        })
        update(scrollView.scrollY)
    }

    private fun update(scrollY: Int) {
        view.elevation = if (scrollY > 0) view.resources.displayMetrics.density * 4 else 0f
    }
}
