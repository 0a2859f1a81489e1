package net.dalnora.app.ui.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * The camera screen's hint: the text fades in, then the circle shakes from side to side by the
 * given distance, again and again until stopped.
 */
public class ShakeHintAnimation {

    private static final long FADE_IN = 500;
    private static final long SHAKE = 600;
    private static final long PAUSE = 1500;

    private final View circle;
    private final ObjectAnimator fadeIn;
    private final ObjectAnimator shake;
    private AnimatorSet set;

    public ShakeHintAnimation(TextView text, View circle, int translate) {
        this.circle = circle;
        fadeIn = ObjectAnimator.ofFloat(text, View.ALPHA, 0f, 1f);
        fadeIn.setDuration(FADE_IN);
        shake = ObjectAnimator.ofFloat(circle, View.TRANSLATION_X, 0f, -translate, translate, -translate, translate, 0f);
        shake.setDuration(SHAKE);
        shake.setStartDelay(PAUSE);
        shake.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void start() {
        stop();
        set = new AnimatorSet();
        set.playSequentially(fadeIn, shake);
        set.start();
    }

    /** Stops the hint and puts the circle back in its place. */
    public void stop() {
        if (set != null) {
            set.cancel();
            set = null;
        }
        circle.setTranslationX(0f);
    }
}
