/*
 * Builds a centre-pivoted ScaleAnimation and attaches it to the view with setAnimation; it is also
 * kept in scaleAnimation so a caller can start or cancel it.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;


import time.Duration;
import kotlin.time.DurationUnit;
import time.Durations;

/** Scales a view from 0 to 1.0 with center pivot (200ms). */
public final class ScaleInAnimation {

    /** Animation duration. */
    public static final long duration;

    public final ScaleAnimation scaleAnimation;

    static {
        duration = Durations.toDuration(200, DurationUnit.MILLISECONDS);
    }

    public ScaleInAnimation(final View view) {
        // A pivot of 0.5 relative to the view itself puts the scale origin at its centre, so the
        // view grows outward evenly.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(Duration.toMillis(duration));
        scaleAnimation.setFillAfter(true);
        this.scaleAnimation = scaleAnimation;
        view.setAnimation(scaleAnimation);
    }
}
