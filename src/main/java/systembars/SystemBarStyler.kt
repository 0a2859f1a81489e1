package systembars

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.lifecycle.VisibilityConfig

/**
 * Draws the activity edge to edge and styles the status and navigation bars. Each
 * VisibilityConfig gives the light scrim (hiddenValue), the dark scrim (shownValue), the night
 * mode it was made for (mode: 0 undefined, 1 light, 2 dark) and the test that tells whether the
 * bar sits on dark content (callback).
 */
object SystemBarStyler {

    @JvmStatic
    fun overrideStyle(
        activity: ComponentActivity,
        statusBarStyle: VisibilityConfig,
        navigationBarStyle: VisibilityConfig,
    ) {
        val window = activity.window
        val view = window.decorView
        val statusBarIsDark = isDark(statusBarStyle, view)
        val navigationBarIsDark = isDark(navigationBarStyle, view)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the system can enforce contrast itself, so an undefined night mode
            // leaves the bars transparent and lets it do so for the navigation bar.
            window.statusBarColor = statusBarStyle.select(statusBarIsDark)
            window.navigationBarColor = navigationBarStyle.select(navigationBarIsDark)
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = navigationBarStyle.mode == 0
        } else {
            window.statusBarColor = scrim(statusBarStyle, statusBarIsDark)
            window.navigationBarColor = scrim(navigationBarStyle, navigationBarIsDark)
        }
        WindowInsetsControllerCompat(window, view).apply {
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
        adjustCutoutMode(window)
    }

    private fun isDark(style: VisibilityConfig, view: View): Boolean =
        style.callback.invoke(view.resources) as Boolean

    /** Before API 29 there is no contrast enforcement: the scrim is used as given. */
    private fun scrim(style: VisibilityConfig, isDark: Boolean): Int =
        if (isDark) style.shownValue else style.hiddenValue

    /** Lets the content extend into display cutouts on the short edges (API 28-29) or always. */
    private fun adjustCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else if (Build.VERSION.SDK_INT >= 28) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
