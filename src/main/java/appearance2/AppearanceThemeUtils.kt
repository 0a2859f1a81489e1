package appearance2

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.e0_2

import app.device3.DeviceItem

import app.collections3.a_2

import java.lang.ref.WeakReference

/**
 * The two branches use different constants. UiModeManager takes 0 for auto, while AppCompat takes
 * -1 to follow the system. Light and dark are 1 and 2 in both.
 */
fun Context.applyDeviceUiTheme(deviceUiTheme: DeviceItem) {
    var nightMode: Int

    if (Build.VERSION.SDK_INT >= 31) {
        nightMode = when (deviceUiTheme) {
            DeviceItem.SYSTEM -> 0
            DeviceItem.LIGHT  -> 1
            DeviceItem.DARK   -> 2
        }
        this.getSystemService(UiModeManager::class.java)?.setApplicationNightMode(nightMode)
    } else {
        nightMode = when (deviceUiTheme) {
            DeviceItem.SYSTEM -> -1
            DeviceItem.LIGHT  -> 1
            DeviceItem.DARK   -> 2
        }

        val currentMode = AppCompatDelegate.Y
        // When the mode is unchanged, nothing is stored and no delegate is re-applied.
        if (currentMode != nightMode) {
            // Only -1 to 2 are accepted. Any other value is just logged and ignored.
            val isValidMode = nightMode == -1 || nightMode == 0 || nightMode == 1 || nightMode == 2
            if (isValidMode) {
                if (currentMode != nightMode) {
                    AppCompatDelegate.Y = nightMode

                    // Re-applies the new mode to every delegate that is still alive.
                    synchronized(AppCompatDelegate.o0) {
                        val iterator = a_2(AppCompatDelegate.n0)
                        while (iterator.hasNext()) {
                            val delegate = (iterator.next() as WeakReference<*>).get() as AppCompatDelegate?
                            if (delegate != null) {
                                (delegate as e0_2).l(true, true)
                            }
                        }
                    }
                }
            } else {
                Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
            }
        }
    }
}
