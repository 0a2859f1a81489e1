package app.font;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

// Singleton that reads a value from the context's current configuration.
public final class ScreenConfig {
    /**
     * Returns whatever getFontWeightAdjustment derives from the context's current configuration.
     * It is read fresh on each call and not cached.
     */
    public final int getScreenWidthDp(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return session.ServiceDispatcher.getFontWeightAdjustment(configuration);
    }

    public static final ScreenConfig INSTANCE = new ScreenConfig();
}
