/*
 * A FrameLayout that uses the navigation_bar_gray_opacity color as its background and, through
 * WindowUtils.attachInsetsListener, passes window-inset handling to a PaddingInsetsLambda created
 * with 24.
 */
package net.dalnora.app.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.async2.PaddingInsetsLambda
import app.window.WindowUtils
import net.dalnora.app.R

class OverlayUnderNavigationBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setBackgroundColor(context.getColor(R.color.navigation_bar_gray_opacity))
        WindowUtils.attachInsetsListener(this, PaddingInsetsLambda(24))
    }

    companion object {
        private val initialValue = 0
    }
}
