/*
 * Stateless singleton wrapping Android 11 (API 30) window APIs: it sets which sides and inset
 * types the LayoutParams fit, and computes the window height minus the system bars.
 */
package ui.window;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper INSTANCE;

    static {
        INSTANCE = new WindowInsetsHelper();
    }

    public final void applyFitInsetsSides(WindowManager.LayoutParams params, int sides) {
        params.setFitInsetsSides(sides);
    }

    public final void applyFitInsetsTypes(WindowManager.LayoutParams params, int types) {
        params.setFitInsetsTypes(types);
    }

    public final int getWindowHeightWithoutSystemBars(Window window) {
        WindowMetrics windowMetrics = window.getWindowManager().getCurrentWindowMetrics();
        Insets insets = windowMetrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars());
        // For example, bounds 2400 tall with an 80 top bar and a 120 bottom bar give 2200;
        // InsetsAwareLayout calls this only on API 30 and 31.
        return windowMetrics.getBounds().height() - insets.top - insets.bottom;
    }
}
