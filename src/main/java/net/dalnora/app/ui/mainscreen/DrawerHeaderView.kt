/*
 * A drawer header whose layout must contain an assets content view, a dot and an arrow image;
 * construction throws if any of them is missing. The arrow starts collapsed and the dot starts
 * invisible. The offset of the header top and an alpha listener are exposed to other code.
 */
package net.dalnora.app.ui.mainscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ClusterItemBinding
import net.dalnora.app.R
import app.ui.func.BinaryFunction
import views.ViewFinder

class DrawerHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching to this view, then added by hand, so bindHeader gets the layout's
     * own root.
     */
    private val binding =
        bindHeader(
            LayoutInflater.from(context).inflate(R.layout.view_drawer_header, this, false).also {
                addView(it)
            },
        )

    /**
     * Converting the dimension to an Int drops the fraction, so 12.7 pixels becomes 12.
     */
    val topOffset = resources.getDimension(R.dimen.drawer_header_offset).toInt()

    /**
     * Set by setOnAlphaListener, which replaces any earlier listener.
     */
    private var onAlphaListener: ((Float) -> Unit)? = null

    init {
        binding.arrow.scaleY = 0.0f
        binding.dot.alpha = 0.0f
    }

    private fun bindHeader(view: View): ClusterItemBinding {
        // Tracks the ID being checked, so the exception names the first view that is missing. The
        // checks run in the order assets content, dot, arrow.
        var missingId = R.id.assetsContent
        if (ViewFinder.findChildView(view, R.id.assetsContent) as LinearLayout? != null) {
            missingId = R.id.drawerDot
            val dot = ViewFinder.findChildView(view, R.id.drawerDot)
            if (dot != null) {
                missingId = R.id.drawerTop
                val arrow = ViewFinder.findChildView(view, R.id.drawerTop) as ImageView?
                if (arrow != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    return ClusterItemBinding(view as ConstraintLayout, dot, arrow)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId),
        )
    }

    fun setOnAlphaListener(listener: (Float) -> Unit) {
        onAlphaListener = listener
    }
}
