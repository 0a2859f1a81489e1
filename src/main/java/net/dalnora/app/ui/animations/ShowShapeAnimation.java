package net.dalnora.app.ui.animations;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Grows a shape out of its center to full size with a short overshoot, over the given number of
 * milliseconds. {@link #start()} runs it on the shape it was made for.
 */
public class ShowShapeAnimation extends ScaleAnimation {
    private final View view;

    public ShowShapeAnimation(View view, int durationMillis) {
        super(0f, 1f, 0f, 1f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
        this.view = view;
        setDuration(durationMillis);
        setInterpolator(new OvershootInterpolator());
    }

    @Override
    public void start() {
        view.startAnimation(this);
    }
}
