package net.dalnora.app.ui.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Pops an item in at the place it already stands: its scale goes from where it is (0 for a new
 * item) to 1.
 */
public class ShowChildAnimation {
    private static final long DURATION = 200;

    private final View child;

    public ShowChildAnimation(View child) {
        this.child = child;
    }

    public AnimatorSet createAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(child, View.SCALE_X, child.getScaleX(), 1f),
                ObjectAnimator.ofFloat(child, View.SCALE_Y, child.getScaleY(), 1f));
        set.setDuration(DURATION);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }
}
