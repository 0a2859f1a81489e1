package app.font;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

// Singleton that reads a value from the context's current configuration.
public final class ScreenConfig {
    /**
     * Returns the font weight adjustment of the context's current configuration (API 31 and up).
     * It is read fresh on each call and not cached.
     */
    public final int getScreenWidthDp(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.fontWeightAdjustment;
    }

    public static final ScreenConfig INSTANCE = new ScreenConfig();
}
