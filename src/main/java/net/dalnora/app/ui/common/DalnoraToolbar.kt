/*
 * A Toolbar that, after every title change, sets the bottom padding of each TextView child to the
 * toolbar_title_bottom_padding dimension and leaves its left, top and right padding unchanged.
 */
package net.dalnora.app.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import net.dalnora.app.R

class DalnoraToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {
    override fun setTitle(title: CharSequence?) {
        // This runs first, so a title view that Toolbar adds on this call is already a child when
        // the loop below runs.
        super.setTitle(title)
        forEach { view ->
            // Give the title TextView the common bottom padding.
            if (view is TextView) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    resources.getDimensionPixelOffset(R.dimen.toolbar_title_bottom_padding)
                )
            }
        }
    }
}
