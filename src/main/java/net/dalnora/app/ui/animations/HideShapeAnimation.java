package net.dalnora.app.ui.animations;

import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Shrinks a shape into its center, with a short wind-up first, over the given number of
 * milliseconds. The shape keeps its visibility: the caller hides it when the animation ends.
 * {@link #start()} runs it on the shape it was made for.
 */
public class HideShapeAnimation extends ScaleAnimation {
    private final View view;

    public HideShapeAnimation(View view, int durationMillis) {
        super(1f, 0f, 1f, 0f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
        this.view = view;
        setDuration(durationMillis);
        setInterpolator(new AnticipateInterpolator());
    }

    @Override
    public void start() {
        view.startAnimation(this);
    }
}
