/*
 * Android Animator listener for a MapClusterCircleItemsView whose behaviour depends on mode: mode
 * 0 only clears the view's isAnimating flag when the animation ends, while any other mode also
 * makes the view visible at the end and routes start, repeat and cancel events to its private
 * hooks.
 */
package app.map.cluster;

import android.animation.Animator;

import net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView;

public final class ClusterCircleAnimatorListener implements Animator.AnimatorListener {
    /**
     * 0 selects the plain path; every other value shares the default path.
     */
    public final int mode;
    public final MapClusterCircleItemsView view;

    public ClusterCircleAnimatorListener(final MapClusterCircleItemsView view, final int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }

    private void onFadeOut(final Animator animator) {
    }

    private void onShow(final Animator animator) {
    }

    private void onReset(final Animator animator) {
    }

    private void onCancelAnimation(final Animator animator) {
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        // For a non-zero mode the default block runs onCancelAnimation and then flows into the
        // empty case 0, since it has no break; mode 0 does nothing here.
        switch (this.mode) {
            default: {
                this.onCancelAnimation(animator);
            }
            case 0: {
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            case 0: {
                this.view.isAnimating = false;
                return;
            }
            default: {
                final MapClusterCircleItemsView view = this.view;
                view.isAnimating = false;
                // VISIBLE (0): the non-zero mode ends with the view shown, not just marked idle.
                view.setVisibility(0);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
        switch (this.mode) {
            default: {
                this.onReset(animator);
            }
            case 0: {
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.mode) {
            default: {
                this.onHide(animator);
            }
            case 0: {
            }
        }
    }

    private void onHide(final Animator animator) {
    }

    private void onFadeIn(final Animator animator) {
    }
}
