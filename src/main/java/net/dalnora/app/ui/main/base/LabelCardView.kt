/*
 * A custom card layout that fills its child views from a Label: the name, a partner line built
 * from a string resource, a logo loaded by Picasso into a circle view, and a lost-state indicator.
 * setLabel drives everything. loadLogo feeds LogoTarget, whose callbacks put the placeholder,
 * error drawable or bitmap into the tagLogo view. The caller must set circleViewSize before
 * setLabel, because it sizes the decoded logo.
 */
package net.dalnora.app.ui.main.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.dalnora.app.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import net.dalnora.app.R.id as ViewIds
import net.dalnora.app.ui.customviews.CircleView
import net.dalnora.model.model.Label
import net.dalnora.model.model.LabelState

class LabelCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Kept in a field because Picasso holds a Target only weakly, so a Target created per call
     * could be collected before the image arrives.
     */
    private val logoTarget = LogoTarget()

    /**
     * Picasso rejects a resize where both sides are 0, so this default must be replaced with a
     * positive size before setLabel runs.
     */
    var circleViewSize = Point(0, 0)

    fun setLabel(label: Label) {
        findViewById<AppCompatTextView>(ViewIds.labelName)!!.apply {
            text = label.name
        }

        findViewById<AppCompatTextView>(ViewIds.labelDescription)!!.apply {
            text = context.getString(
                R.string.label_partner_lost_and_found_label,
                label.partnerName
            )
        }

        loadLogo(label.logoUrl)

        setMarkedAsLost(
            label.state == LabelState.LOST
        )

    }

    /**
     * centerCrop needs the resize above. Placeholder and error use the same drawable, which
     * reaches the view through onPrepareLoad and onBitmapFailed.
     */
    private fun loadLogo(logoUrl: String) =
        Picasso
            .get()
            .load(logoUrl)
            .placeholder(R.drawable.label_tag_logo_placeholder)
            .error(R.drawable.label_tag_logo_placeholder)
            .resize(
                circleViewSize.x,
                circleViewSize.y
            )
            .centerCrop()
            .into(logoTarget)

    private fun setMarkedAsLost(markedAsLost: Boolean) {

        // Only a LOST state shows the indicator; every other state takes the else branch.
        if (markedAsLost) {

            findViewById<CircleView>(ViewIds.lostStateIndicator)!!.apply {
                visibility = View.VISIBLE
            }

            findViewById<CircleView>(ViewIds.lostStateIndicator)!!.apply {
                isPulsingAnimationEnabled = true
            }

            findViewById<CircleView>(ViewIds.lostStateIndicator)!!.apply {
                setFillColor(
                    ContextCompat.getColor(
                        context,
                        R.color.marked_as_lost_indicator
                    )
                )
            }

        } else {

            // INVISIBLE keeps the indicator's layout space, and the lost fill colour set above is
            // left unchanged.
            findViewById<CircleView>(ViewIds.lostStateIndicator)!!.apply {
                visibility = View.INVISIBLE
            }

            findViewById<CircleView>(ViewIds.lostStateIndicator)!!.apply {
                isPulsingAnimationEnabled = false
            }
        }
    }

    /**
     * Inner, so its callbacks can call the card's findViewById; each result goes to the tagLogo
     * circle view.
     */
    private inner class LogoTarget : Target {
        override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
            findViewById<CircleView>(ViewIds.tagLogo)!!.apply {
                setDrawablePicture(drawable)
            }
        }

        override fun onPrepareLoad(drawable: Drawable?) {
            findViewById<CircleView>(ViewIds.tagLogo)!!.apply {
                setDrawablePicture(drawable)
            }
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            findViewById<CircleView>(ViewIds.tagLogo)!!.apply {
                setBitmapPicture(bitmap)
            }
        }
    }
}
