package net.dalnora.app.ui.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Shows a view with a pulse: it fades in to opaque while it grows from nothing past its size and
 * back.
 */
public class PulseAnimation {

    private final AnimatorSet set = new AnimatorSet();

    public PulseAnimation(View view, long duration) {
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f));
        set.setDuration(duration);
        set.setInterpolator(new OvershootInterpolator());
    }

    public void start() {
        set.start();
    }
}
