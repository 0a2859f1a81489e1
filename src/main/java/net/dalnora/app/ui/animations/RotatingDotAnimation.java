package net.dalnora.app.ui.animations;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import net.dalnora.app.ui.customviews.CircleWithImageCustomViewFull;

/**
 * Moves a dot round its orbit at a steady speed, one full turn per the given number of
 * milliseconds, until stopped.
 */
public class RotatingDotAnimation {
    private final ValueAnimator animator;

    public RotatingDotAnimation(final CircleWithImageCustomViewFull dot, int periodMillis) {
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(periodMillis);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dot.setCircleTranslation((Float) animation.getAnimatedValue());
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }
}
