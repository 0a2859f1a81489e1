/*
 * Wraps an Android Drawable as a Compose Painter that is drawn straight onto the native canvas. As
 * a RememberObserver it attaches its callback, shows the drawable and starts animations when
 * remembered, and reverses all three when forgotten or abandoned. The drawable's invalidations
 * bump a frame counter held in snapshot state. onDraw reads that counter, so each invalidation
 * triggers a redraw. Alpha, color filter and layout direction are applied on the drawable itself
 * rather than by Compose.
 */
package app.graphics

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import androidx.datastore.preferences.protobuf.j1_2

import com.google.android.gms.internal.measurement.b5_2

class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {
    private val frame = mutableStateOf(0)
    /**
     * A negative intrinsic width or height means the drawable has no fixed size, so the painter
     * reports Size.Unspecified and layout sizes it from constraints instead.
     */
    private val fIntrinsicSize = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    )
    private val callback = j1_2.B {
        // Scheduled runnables, such as animation frames, are posted to the main looper, and the
        // time the drawable passes goes straight to postAtTime.
        val handler = Handler(Looper.getMainLooper())
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                // Bumping the frame makes Compose redraw this painter
                frame.value = frame.value + 1
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                handler.postAtTime(what, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                handler.removeCallbacks(what)
            }
        }
    }

    init {
        // Bounds are preset only when the intrinsic size is known; onDraw sets them from the draw
        // size on every frame anyway.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        val callback = callback.value
        drawable.callback = callback
        // Passing restart as true asks the drawable to restart its animation from the beginning as
        // it becomes visible.
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    /**
     * Forgetting and abandoning share one teardown, so the animation stops whichever way the
     * painter leaves composition.
     */
    override fun onForgotten() { onAbandoned() }

    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Once the callback is detached, later invalidations no longer bump the frame, so no
        // redraws are requested after teardown.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        drawable.alpha = b5_2.j(j1_2.G(alpha * 255), 0, 255)
        // Returning true tells Compose the alpha was applied here, so it adds no alpha layer of
        // its own.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        drawable.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
        return true
    }

    override val intrinsicSize: Size
        get() = fIntrinsicSize.value

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the frame ties this draw to drawable invalidations
        val currentFrame = frame.value
        // The save and restore pair keeps the scale below from leaking into later drawing on the
        // shared canvas.
        try {
            canvas.save()
            // Below API 31, an AnimatedImageDrawable is scaled through the canvas instead of
            // resized by bounds. For example, a 200x100 draw area over a 100x50 intrinsic size
            // gives a scale of 2 on each axis.
            if (Build.VERSION.SDK_INT < 31 && drawable is AnimatedImageDrawable) {
                canvas.scale(sx = size.width / intrinsicSize.width, sy = size.height / intrinsicSize.height)
            } else {
                drawable.setBounds(0, 0, j1_2.G(size.width), j1_2.G(size.height))
            }
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
