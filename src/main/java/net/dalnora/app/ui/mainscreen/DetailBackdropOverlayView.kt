/*
 * A full-size overlay drawn over the main screen. It switches among four known OverlayState
 * values: a detail tint whose alpha is set from outside, a blurred map showing the item's icon, a
 * fade-out, and a plain default background. setState applies the look for the new state and
 * records it. setAlphaOverlay and setMarginTopOnOverlayNoLocation act according to the state last
 * recorded. The icon is a CircleView found after inflating the layout, and the constructor fails
 * at once if it is missing.
 */
package net.dalnora.app.ui.mainscreen

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ViewDetailBackdropOverlayBinding
import net.dalnora.app.R
import app.dalnora.connection.DalnoraColor as ChipoloColor
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import app.device3.DeviceInfo
import app.dalnora.info.DalnoraInfo as ChipoloInfo
import net.dalnora.app.ui.assistant.AnimationEndListener
import net.dalnora.app.ui.customviews.CircleView
import overlay.DefaultOverlayState
import overlay.DetailOverlayState
import overlay.FadeOutState
import app.mainscreen.OpaqueBlurredMap
import overlay.OverlayState
import pictures.DevicePictures
import views.ViewFinder

class DetailBackdropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewDetailBackdropOverlayBinding
    /**
     * Starts as FadeOutState, so the first setState(FadeOutState) does nothing.
     */
    private var currentState: OverlayState

    init {
        LayoutInflater.from(context).inflate(R.layout.view_detail_backdrop_overlay, this)
        // Missing the icon view is treated as fatal, and the message includes the resource name of
        // the missing ID.
        val icon = ViewFinder.findChildView(this, R.id.icon) as CircleView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.icon),
            )
        binding = ViewDetailBackdropOverlayBinding(3, icon, this)
        currentState = FadeOutState
    }

    private fun getIconMeasuredHeight(): Int {
        // Measures with UNSPECIFIED, so the result is the icon's natural height, free of any
        // parent limit.
        binding.icon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return binding.icon.measuredHeight
    }

    fun setAlphaOverlay(alpha: Float) {
        // Only the detail tint takes outside alpha. Every other state keeps the alpha that
        // setState gave it.
        if (currentState == DetailOverlayState) {
            this.alpha = alpha
        }
    }

    fun setMarginTopOnOverlayNoLocation(marginTop: Int) {
        val layoutParams = binding.icon.layoutParams as ConstraintLayout.LayoutParams
        // The icon is centred vertically on marginTop. For example, with marginTop 200 and an icon
        // 48 high, the top margin becomes 200 - 24 = 176.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            marginTop - getIconMeasuredHeight() / 2,
            layoutParams.rightMargin,
            layoutParams.bottomMargin,)
        binding.icon.layoutParams = layoutParams
        // Shows the icon only in the blurred map state, because every other state hides it.
        if (currentState is OpaqueBlurredMap
        ) {
            binding.icon.visibility = View.VISIBLE
        }
    }

    fun setState(state: OverlayState) {
        // Compares with equals, so a state object that is equal to the current one is ignored. A
        // blurred map state for a different item counts as a change if its equals says so.
        if (currentState == state) {
            return
        }
        // Stops any fade still running from the previous state before the new look is applied.
        clearAnimation()
        if (state is DetailOverlayState
        ) {
            // The detail tint starts fully transparent and only shows once setAlphaOverlay raises
            // its alpha. Because it is not clickable, touches pass through to the views below.
            this.alpha = 0.0f
            setBackgroundColor(
                context.getColor(
                    R.color.main_screen_background_overlay_detail,
                ),
            )
            isClickable = false
            visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
        } else if (state is OpaqueBlurredMap
        ) {
            this.alpha = 1.0f
            setBackgroundResource(R.drawable.map_blurred_tall)
            // While the blurred map is shown, the overlay takes touches, so the screen below
            // cannot be touched.
            isClickable = true
            visibility = View.VISIBLE
            val itemInfo = (state as OpaqueBlurredMap).itemInfo
            // dalnoraIcon must be non-null when itemInfo is ChipoloInfo, or the !! throws.
            val dalnoraIcon = (state as OpaqueBlurredMap).dalnoraIcon
            // The icon's colour and picture depend on the item type. Any other item type keeps the
            // icon's previous fill and picture but still makes it visible.
            if (itemInfo is ChipoloInfo) {
                binding.icon.setFillColor(x3_2.p(itemInfo.color))
                binding.icon.setBitmapPicture(
                    z3_2.R(
                        dalnoraIcon!!, binding.icon.context, x3_2.p(itemInfo.color), null,),)
            } else if (itemInfo is DeviceInfo) {
                // Devices always use the gray palette, both for the fill and for choosing the
                // picture.
                binding.icon.setFillColor(ChipoloColor.GRAY.sequenceId.toInt())
                binding.icon.setPictureResource(
                    DevicePictures.getPictureResource(
                        itemInfo.type,
                        ChipoloColor.GRAY.sequenceId.toInt(),
                    ),)
            }
            binding.icon.visibility = View.VISIBLE
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        } else if (state is FadeOutState) {
            // Visibility is left as it was here. The fade-out animation's end listener receives
            // this view.
            setBackgroundColor(Color.TRANSPARENT)
            isClickable = false
            binding.icon.visibility = View.GONE
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
            animation.setAnimationListener(AnimationEndListener(this, 1))
            startAnimation(animation)
        } else if (state == DefaultOverlayState) {
            this.alpha = 1.0f
            setBackgroundColor(context.getColor(R.color.default_background))
            isClickable = true
            visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
        }
        // Recorded after the branches, so a state that matches none of them is still stored as
        // current.
        currentState = state
    }
}
