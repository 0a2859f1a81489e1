/*
 * Decides whether dark theme applies, from the configuration on API 31 and up and from AppCompat's
 * default night mode below that.
 */
package app.ui.util2

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

fun Context.isNightMode(): Boolean {
    val uiMode = resources.configuration.uiMode
    return if (Build.VERSION.SDK_INT >= 31) {
        (uiMode and 48) == 32
    } else {
        // A default night mode of 2 yields true and 1 yields false; any other value masks uiMode
        // with 48 and compares it with 32.
        when (AppCompatDelegate.getDefaultNightMode()) {
            2 -> true
            1 -> false
            else -> (uiMode and 48) == 32
        }
    }
}

/**
 * Makes the same decision as isNightMode but reads LocalConfiguration, so a configuration change
 * in composition is picked up.
 */
@Composable
fun isSystemDarkTheme(): Boolean {
    // The configuration is only read where the result depends on it.
    return if (Build.VERSION.SDK_INT >= 31) {
        (LocalConfiguration.current.uiMode and 48) == 32
    } else {
        when (AppCompatDelegate.getDefaultNightMode()) {
            2 -> true
            1 -> false
            else -> (LocalConfiguration.current.uiMode and 48) == 32
        }
    }
}
