package widget

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

/**
 * Shows [layout]'s top divider while [scrollView] is scrolled away from the top, and hides it at the top.
 */
class ScrollDividerController(val layout: LinearLayout, val scrollView: NestedScrollView) {
    init {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            layout.showDividers = if (scrollY > 0) LinearLayout.SHOW_DIVIDER_BEGINNING else LinearLayout.SHOW_DIVIDER_NONE
        })
    }
}
