/*
 * Builds a pop-in effect for a view as an AnimatorSet that the caller must start. Alpha goes from
 * 0 to 1 while both scales go from 0 to 1.2 together, then both axes settle 1.2→1.0→1.04→1.0. The
 * static durations are stored as Duration-encoded longs and converted with Duration.toMillis when
 * each animator is set up.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;


import time.Duration;
import kotlin.time.DurationUnit;
import time.Durations;

/**
 * Combines fade-in, scale-up (overshoot to 1.2x), and bounce-settle
 * animations into a sequenced {@link AnimatorSet}.
 */
public final class BounceAnimation {

    /** Scale-up duration. */
    public static final long scaleDuration;

    /** Fade-in duration. */
    public static final long fadeDuration;

    /** Bounce-settle duration. */
    public static final long bounceDuration;

    /** Combined set of fade-in, scale-up, and bounce-settle animations. */
    public final AnimatorSet animatorSet;

    static {
        DurationUnit unit = DurationUnit.MILLISECONDS;
        bounceDuration = Durations.toDuration(450, unit);
        scaleDuration = Durations.toDuration(200, unit);
        fadeDuration = Durations.toDuration(200, unit);
    }


    public BounceAnimation(final View view) {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        fadeAnimator.setDuration(Duration.toMillis(fadeDuration));
        ObjectAnimator growTo120X = ObjectAnimator.ofFloat(view, "scaleX", 0.0F, 1.2F);
        growTo120X.setDuration(Duration.toMillis(scaleDuration));
        ObjectAnimator growTo120Y = ObjectAnimator.ofFloat(view, "scaleY", 0.0F, 1.2F);
        growTo120Y.setDuration(Duration.toMillis(scaleDuration));
        // Each bounce animator starts at 1.2, so it picks up exactly where the grow phase ends
        // without a jump in scale.
        ObjectAnimator bounceDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.2F, 1.0F, 1.04F, 1.0F);
        bounceDownX.setDuration(Duration.toMillis(bounceDuration));
        bounceDownX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator bounceDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.2F, 1.0F, 1.04F, 1.0F);
        bounceDownY.setDuration(Duration.toMillis(bounceDuration));
        bounceDownY.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(growTo120X).with(growTo120Y).with(fadeAnimator);
        // The X bounce waits for the X grow, and the next call ties the Y bounce to it, so
        // settling starts at 200ms and the whole set ends at 200 + 450 = 650ms.
        animatorSet.play(bounceDownX).after(growTo120X);
        animatorSet.play(bounceDownX).with(bounceDownY);
        this.animatorSet = animatorSet;
    }
}
