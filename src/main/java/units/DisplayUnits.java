package units;

import android.content.res.Resources;

/**
 * Converts display units with the system display density (not a context's), so it also works
 * where no context is at hand, such as for app widget options.
 */
public final class DisplayUnits {
    private DisplayUnits() {
    }

    /** Pixels for {@code dp} density-independent pixels, rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
