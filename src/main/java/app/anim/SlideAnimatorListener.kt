package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.r1_2

/**
 * End listener of the toolbar holder's slide animations, selected by kind. Kind 2 ends the
 * slide-in (DispatchCallable kind 12, ToolbarSlideListener): the toolbar is in place again, so
 * its offset listeners get the new offset.
 */
class SlideAnimatorListener(val holder: r1_2, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> holder.notifyOffset()
            else -> Unit
        }
    }
}
