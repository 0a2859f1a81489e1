package feedback;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

// Keeps the parent from intercepting touches while a focused multi-line field has more lines than its minimum.
public final class FeedbackTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view.hasFocus()) {
            // Assumes the listener is attached only to TextInputEditText views; any other focused
            // view fails this cast.
            TextInputEditText text = (TextInputEditText) view;
            if (text.getLineCount() > text.getMinLines()) {
                text.getParent().requestDisallowInterceptTouchEvent(true);
                // Action code 8 is MotionEvent.ACTION_SCROLL. That event releases the parent again
                // and is consumed, while all other events return false so the field still handles
                // them.
                if ((event.getAction() & 0xff) == 8) {
                    text.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            }
        }
        return false;
    }
}
