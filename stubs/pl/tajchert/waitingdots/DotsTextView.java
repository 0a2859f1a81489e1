// Stand-in for the waitingdots library's DotsTextView (the library is served by no registry here): a text view
// that shows waiting dots, one to three in turn, while it is shown and attached.
package pl.tajchert.waitingdots;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DotsTextView extends AppCompatTextView {
    private static final long STEP_MS = 400;
    private int dots;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = dots % 3 + 1;
            setText("...".substring(0, dots));
            postDelayed(this, STEP_MS);
        }
    };

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void update() {
        removeCallbacks(step);
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            post(step);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
