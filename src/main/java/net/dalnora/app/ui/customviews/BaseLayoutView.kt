package net.dalnora.app.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A view made of one layout: the subclass names it in [getLayout], and it is inflated into this
 * view (its root may be a merge tag) when the view is created.
 */
abstract class BaseLayoutView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(getLayout(), this, true)
    }

    abstract fun getLayout(): Int
}
