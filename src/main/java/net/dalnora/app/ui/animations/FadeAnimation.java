package net.dalnora.app.ui.animations;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view out from where its alpha stands to transparent; the view keeps its place and
 * visibility, so it can be shown again by setting its alpha.
 */
public class FadeAnimation {

    private final ObjectAnimator animator;
    private final View view;

    public FadeAnimation(View view, long duration) {
        this.view = view;
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        animator.setDuration(duration);
    }

    public void setStartDelay(long startDelay) {
        animator.setStartDelay(startDelay);
    }

    /** Starts again from the view's alpha now, after the start delay. */
    public void start() {
        animator.cancel();
        animator.setFloatValues(view.getAlpha(), 0f);
        animator.start();
    }

    /** True while waiting for its start delay too. */
    public boolean isRunning() {
        return animator.isStarted();
    }

    public void cancel() {
        animator.cancel();
    }
}
