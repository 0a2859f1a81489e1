package chipolodefaults

import android.content.Context
import android.os.Build
import app.dalnora.connection.Device
import app.dalnora.storage.PreferencesStore

/**
 * The phone's own values applied to the session's device record (MainApplication at start, for a
 * signed-in user, before the director saves the device).
 */
object DalnoraDefaults {

    /**
     * Sets [device]'s model and app version from this phone and its UI theme from the
     * "device_ui_theme" setting in [settings] (kept as it is when the setting is absent). [config]
     * is the director's app configuration; no value of it is read here.
     */
    @JvmStatic
    fun apply(device: Device, context: Context, settings: PreferencesStore, config: Any?) {
        device.model = Build.MODEL ?: "null"
        device.appVersion = com.bumptech.glide.c_2.l(context)
        val preferences = settings.preferences
        if (preferences.contains("device_ui_theme")) {
            device.uiTheme = preferences.getInt("device_ui_theme", device.uiTheme)
        }
    }
}
