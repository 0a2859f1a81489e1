package net.dalnora.app.ui.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

/**
 * Shrinks an item to nothing where it stands and hides it once it is gone.
 */
public class HideChildAnimation {
    private static final long DURATION = 150;

    private final View child;

    public HideChildAnimation(View child) {
        this.child = child;
    }

    public AnimatorSet createAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(child, View.SCALE_X, child.getScaleX(), 0f),
                ObjectAnimator.ofFloat(child, View.SCALE_Y, child.getScaleY(), 0f));
        set.setDuration(DURATION);
        set.setInterpolator(new AnticipateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                child.setVisibility(View.INVISIBLE);
            }
        });
        return set;
    }
}
