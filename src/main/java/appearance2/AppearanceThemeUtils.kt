package appearance2

import android.app.UiModeManager
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import app.device3.UiTheme

/**
 * The two branches use different constants. UiModeManager takes 0 for auto, while AppCompat takes
 * -1 to follow the system. Light and dark are 1 and 2 in both.
 */
fun Context.applyDeviceUiTheme(deviceUiTheme: UiTheme) {
    var nightMode: Int

    if (Build.VERSION.SDK_INT >= 31) {
        nightMode = when (deviceUiTheme) {
            UiTheme.SYSTEM -> 0
            UiTheme.LIGHT  -> 1
            UiTheme.DARK   -> 2
        }
        this.getSystemService(UiModeManager::class.java)?.setApplicationNightMode(nightMode)
    } else {
        nightMode = when (deviceUiTheme) {
            UiTheme.SYSTEM -> -1
            UiTheme.LIGHT  -> 1
            UiTheme.DARK   -> 2
        }

        // setDefaultNightMode stores the mode and re-applies it to every live delegate only when
        // it changed. Only -1 to 2 are accepted; any other value is just logged and ignored.
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
