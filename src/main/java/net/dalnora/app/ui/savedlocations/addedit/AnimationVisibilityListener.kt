/*
 * Shows or hides the fragment's search list and navigation bar overlay around an animation: mode 0
 * hides both once it ends, and any other mode shows both as it starts.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.animation.Animator
import android.view.View

class AnimationVisibilityListener(
    private val owner: SavedLocationOnMapFragment,
    private val mode: Int,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    /**
     * Hiding waits for the end so the views stay visible while they animate out.
     */
    override fun onAnimationEnd(animation: Animator) = when (mode) {
        0 -> owner.run {
            binding.searchList.setVisibility(View.GONE)
            binding.overlayUnderNavigationBar.setVisibility(View.GONE)
        }
        else -> {}
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) = when (mode) {
        0 -> {}
        else -> owner.run {
            binding.searchList.setVisibility(View.VISIBLE)
            binding.overlayUnderNavigationBar.setVisibility(View.VISIBLE)
        }
    }
}
