package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;


import time.Duration;
import kotlin.time.DurationUnit;
import time.Durations;

/**
 * Combines alpha fade-out and scale-down animations into a single
 * {@link AnimatorSet}.
 *
 * The fade starts after 20% of the scale duration; both scale axes shrink to 0.
 */
public final class FadeOutAnimatorSet {

    /**
     * Combined set of alpha and scale animations; plays together for the fade-out effect.
     */
    public final AnimatorSet animatorSet;

    /** Alpha fade duration. */
    public static final long fadeDuration;

    /** Scale duration; also the base of the fade's start delay. */
    public static final long delayDuration;

    static {
        DurationUnit unit = DurationUnit.MILLISECONDS;
        // These are Duration values, so read them through Duration.toMillis.
        fadeDuration = Durations.toDuration(100, unit);
        delayDuration = Durations.toDuration(300, unit);
    }

    public FadeOutAnimatorSet(final View view) {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F);
        fadeAnimator.setDuration(Duration.toMillis(fadeDuration));
        long fadeStartTime = delayDuration;
        // The fade starts at 300 * 0.2 = 60 ms and runs for 100 ms, ending at 160 ms, while the
        // scale runs until 300 ms.
        fadeAnimator.setStartDelay((long) ((float) Duration.toMillis(fadeStartTime) * 0.2F));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 0.0F);
        scaleX.setDuration(Duration.toMillis(fadeStartTime));
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.0F);
        scaleY.setDuration(Duration.toMillis(fadeStartTime));
        AnimatorSet animatorSet = new AnimatorSet();
        // All three start together, and only the fade's own start delay offsets it. The set is not
        // started here.
        animatorSet.play(scaleX).with(scaleY).with(fadeAnimator);
        this.animatorSet = animatorSet;
    }
}
