/*
 * Animator listener that settles a banner FrameLayout once its slide ends. The view returns to
 * zero translation and is hidden or left visible according to hideOnEnd. The matching BannerState
 * goes into the holder's secondary field, and onFinished runs last, so it sees the new state.
 */
package app.mainscreen.drawer;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import app.dalnora.core.DispatchHolder;
import banner.BannerState;
import app.ui.func.ThunkFunction;

public final class HideAnimatorListener implements Animator.AnimatorListener {

    public final FrameLayout view;
    public final boolean hideOnEnd;
    public final DispatchHolder state;
    public final ThunkFunction onFinished;

    public HideAnimatorListener(FrameLayout frameLayout, boolean hideOnEnd, DispatchHolder dispatchHolder, ThunkFunction thunkFunction) {
        this.view = frameLayout;
        this.hideOnEnd = hideOnEnd;
        this.state = dispatchHolder;
        this.onFinished = thunkFunction;
    }

    /**
     * Nothing happens here; a cancelled Animator still calls onAnimationEnd afterwards, which
     * settles the view.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Translation is reset first, so a hidden view is back at its resting position when it is
        // shown again.
        this.view.setTranslationY(0.0f);
        if (this.hideOnEnd) {
            // 8 is View.GONE.
            this.view.setVisibility(8);
            this.state.secondary = BannerState.HIDDEN;
        } else {
            this.state.secondary = BannerState.SHOWN;
        }
        this.onFinished.invoke();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
