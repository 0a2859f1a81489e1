/*
 * Fades a TextView out and back in while swapping in new text over 600 ms. ObjectAnimator drives
 * the private AnimatedTextView's fraction from 0 to 1, and each step sets the view's alpha and
 * text.
 */
package net.dalnora.app.ui.animations;

import android.animation.ObjectAnimator;
import android.widget.TextView;

import androidx.annotation.Keep;

public class TextCrossFadeAnimator {

    ObjectAnimator animator;

    public TextCrossFadeAnimator(TextView textView, String text) {
        // ObjectAnimator finds getTransitionFraction and setTransitionFraction by reflection from
        // the property name, which is why both carry @Keep.
        animator = ObjectAnimator.ofFloat(new AnimatedTextView(textView, text),
                "TransitionFraction", 0, 1);
        animator.setDuration(600);
    }

    public void startAnimation() {
        // A call during a running animation is ignored rather than restarting it.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    private class AnimatedTextView {
        private final TextView view;
        private final CharSequence text;
        private float fraction;

        public AnimatedTextView(final TextView view, final CharSequence text) {
            this.view = view;
            this.text = text;
            this.fraction = 0;
        }

        @Keep
        public float getTransitionFraction() {
            return this.fraction;
        }

        @Keep
        public void setTransitionFraction(float fraction) {
            this.fraction = fraction;
            // Fade out the old text in the first half, fade in the new text in the second half
            if (fraction < 0.5) {
                // At fraction 0.25, the old text is at alpha 0.5. At 0.75, the new text is shown
                // at alpha 0.5. setText runs on every frame from 0.5 onward.
                view.setAlpha(1.0F - fraction * 2.0F);
            } else {
                view.setText(text);
                view.setAlpha((fraction - 0.5F) * 2.0F);
            }
        }
    }
}
