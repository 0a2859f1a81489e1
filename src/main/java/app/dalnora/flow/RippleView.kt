/*
 * Shows a ripple through a zero-sized View whose background is a RippleBackground. showRipple
 * replaces the drawable when the enabled flag changes, syncs radius, colour and bounds, places the
 * hotspot and presses it. fadeOutRipple releases it, and a release within 5 ms of the previous
 * change is deferred 50 ms through a RippleStateRunnable. Drawable invalidations go only to the
 * SwitchedFactory from the latest showRipple. cancelRipple or a draw while detached clears that
 * factory, settles any deferred reset and hides the drawable.
 */
package app.dalnora.flow

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import app.coroutines.SwitchedFactory
import app.events.DurationValue
import geometry.PackedSize
import graphics.ColorValue
import app.graphics.PaddingFactory

class RippleView(context: Context?) : View(context) {
    /**
     * Replaced whenever the isEnabled passed to showRipple differs from lastEnabled, because that
     * flag is fixed at RippleBackground construction.
     */
    var rippleDrawable: RippleBackground? = null
    /**
     * The deferred reset posted by setRippleState; it is removed and run early whenever another
     * state change or a cancel arrives first.
     */
    var pendingReset: RippleStateRunnable? = null
    /**
     * Animation-clock time of the last state change. It is null until the first change, which
     * makes the first delta the full clock value, so that change is never treated as a quick
     * release.
     */
    var lastRippleTime: Long? = null
    var invalidator: SwitchedFactory? = null
    var lastEnabled: Boolean? = null

    fun showRipple(
        position: DurationValue,
        isEnabled: Boolean,
        size: Long,
        radius: Int,
        color: Long,
        onInvalidate: SwitchedFactory
    ) {
        if ((this.rippleDrawable == null) || (this.lastEnabled != isEnabled)) {
            val helper = RippleBackground(isEnabled)
            this.background = helper
            this.rippleDrawable = helper
            this.lastEnabled = isEnabled
        }
        val drawable = this.rippleDrawable!!
        this.invalidator = onInvalidate
        updateRipple(size, radius, color)
        // For example, a position whose high word is 0x42C80000 and low word 0x43480000 gives the
        // hotspot (100f, 200f).
        if (isEnabled) {
            // The position packs the x and y float bits into one long.
            drawable.setHotspot(
                java.lang.Float.intBitsToFloat((position.millis shr 0x20).toInt())
                        .toFloat(),
                java.lang.Float.intBitsToFloat((position.millis and 0xffffffff).toInt())
                        .toFloat()
            )
        } else {
            // Without a touch position the ripple grows from the centre of the bounds that
            // updateRipple set just above.
            drawable.setHotspot(
                drawable.bounds.centerX().toFloat(),
                drawable.bounds.centerY().toFloat()
            )
        }
        this.setRippleState(true)
    }

    fun cancelRipple() {
        invalidator = null
        val pending = pendingReset
        if (pending != null) {
            this.removeCallbacks(pending)
            // A deferred reset is run immediately instead of waiting out its delay. Only when none
            // is pending is the state cleared directly.
            pendingReset!!.run()
        } else {
            val drawable = rippleDrawable
            drawable?.state = EMPTY_STATE
        }
        // Hiding and unscheduling the drawable stops any further animation frames; with no
        // drawable there is nothing left to do.
        val drawable2 = rippleDrawable ?: return
        drawable2.setVisible(false, false)
        unscheduleDrawable(drawable2)
    }

    fun fadeOutRipple() {
        this.setRippleState(false)
    }

    override fun draw(canvas: Canvas) {
        // A detached view cancels the ripple instead of drawing, so no frames are drawn or
        // scheduled after removal.
        if (!isAttachedToWindow) {
            cancelRipple()
            return
        }
        super.draw(canvas)
    }

    /**
     * Does not call super. Invalidation reaches the host only through the current invalidator, and
     * after cancelRipple it goes nowhere.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        val currentInvalidator = invalidator
        currentInvalidator?.invalidate()
    }

    /**
     * Left empty so the view's own drawable state never overwrites the pressed or empty state set
     * on the background.
     */
    override fun refreshDrawableState() {
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    /**
     * Always measures as 0 by 0; the real bounds are assigned directly in updateRipple.
     */
    override fun onMeasure(width: Int, height: Int) {
        setMeasuredDimension(0, 0)
    }

    private fun setRippleState(enabled: Boolean) {
        val rippleTime = AnimationUtils.currentAnimationTimeMillis()
        val pending = pendingReset
        if (pending != null) {
            this.removeCallbacks(pending)
            pending.run()
        }
        val last = lastRippleTime
        val deltaTime = rippleTime - (if (last != null) last else 0L)
        // For example, a press at 1000 ms and a release at 1003 ms gives a delta of 3, so the
        // pressed state stays visible for 50 ms before the reset runs.
        if (!enabled && deltaTime < 5L) {
            // Released right after being pressed: let the pressed state show briefly before resetting.
            val runnable = RippleStateRunnable(this, 0)
            this.pendingReset = runnable
            this.postDelayed(runnable, 50L)
        } else {
            this.rippleDrawable?.let {
                it.state = if (enabled) PRESSED_STATE else EMPTY_STATE
            }
        }
        // Updated on every call, including deferred releases, so the next delta is measured from
        // this change.
        this.lastRippleTime = rippleTime
    }

    fun updateRipple(size: Long, radius: Int, color: Long) {
        val drawable = rippleDrawable ?: return

        // The radius and colour are reapplied only when they differ from the cached values, which
        // avoids rebuilding the ColorStateList on every call.
        if (drawable.cachedRadius == null || drawable.cachedRadius != radius) {
            drawable.cachedRadius = radius
            drawable.setRadius(radius)
        }
        // The ripple colour is the given colour with its alpha replaced by 0.1.
        val alphaColor = ColorValue.withAlpha(color, 0.1f)
        val cachedColor = drawable.cachedColor
        if ((cachedColor == null) || !ColorValue.sameColor(cachedColor.value, alphaColor)) {
            drawable.cachedColor = ColorValue(alphaColor)
            drawable.setColor(ColorStateList.valueOf(PaddingFactory.toColorInt(alphaColor)))
        }
        val rect = android.graphics.Rect(
            0,
            0,
            androidx.datastore.preferences.protobuf.j1_2.G(PackedSize.widthOf(size)),
            androidx.datastore.preferences.protobuf.j1_2.G(PackedSize.heightOf(size))
        )
        // The position is assigned directly rather than through layout, matching the drawable's
        // bounds from the origin.
        this.left = rect.left
        this.top = rect.top
        this.right = rect.right
        this.bottom = rect.bottom
        drawable.bounds = rect
    }

    companion object {
        val PRESSED_STATE = intArrayOf(
            android.R.attr.state_pressed,
            android.R.attr.state_enabled
        )
        val EMPTY_STATE = IntArray(0)

        /**
         * Clears the drawable state and forgets the pending reset without removing its posted
         * callback.
         */
        fun resetRippleState(view: RippleView) {
            clearRippleDrawable(view)
        }

        private fun clearRippleDrawable(view: RippleView) {
            val drawable = view.rippleDrawable
            if (drawable != null) {
                drawable.state = EMPTY_STATE
            }
            view.pendingReset = null
        }
    }
}
