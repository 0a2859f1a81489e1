/*
 * Builds a centre-pivoted shrink animation and attaches it to the view with setAnimation. The
 * caller supplies the start offset, so several views can be staggered.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;


import time.Duration;
import kotlin.time.DurationUnit;
import time.Durations;

/** Scales a view from 1.0 to 0 with center pivot (150ms). */
public final class ScaleOutAnimation {

    /** Animation duration. */
    public static final long duration;

    /** Pivot-based scale animation. */
    public final ScaleAnimation scaleAnimation;

    static {
        duration = Durations.toDuration(150, DurationUnit.MILLISECONDS);
    }

    public ScaleOutAnimation(final View view, long startOffset) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
               Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(Duration.toMillis(duration));
        // Fill-after holds the final scale of 0, so the view stays invisible once the animation
        // ends instead of snapping back to full size.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setStartOffset(startOffset);
        this.scaleAnimation = scaleAnimation;
        view.setAnimation(scaleAnimation);
    }
}
