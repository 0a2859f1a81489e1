package app.ui.util2;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Theme checks for activities that set up their windows before any composition exists.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * True when the context shows the night theme. From API 31 the configuration's night bits
     * decide; below it an app-wide default night mode of YES (2) or NO (1) overrides them.
     */
    public static boolean isNightMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & 48;
        if (Build.VERSION.SDK_INT >= 31) {
            return night == 32;
        }
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                return true;
            case AppCompatDelegate.MODE_NIGHT_NO:
                return false;
            default:
                return night == 32;
        }
    }
}
