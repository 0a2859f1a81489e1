package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Window-inset listeners of views, on every API level. */
public final class InsetsApi {
    private InsetsApi() {
    }

    /** Sets the listener that receives the view's window insets; null removes it. */
    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
