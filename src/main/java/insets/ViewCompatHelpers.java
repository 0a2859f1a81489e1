package insets;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

/** View helpers for window-inset animations, on every API level. */
public final class ViewCompatHelpers {
    private ViewCompatHelpers() {
    }

    /**
     * Sets the callback that follows the view's window-inset animations (the keyboard sliding in,
     * for example); null removes it.
     */
    public static void setInsetsCallback(View view, WindowInsetsAnimationCompat.Callback callback) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback);
    }
}
