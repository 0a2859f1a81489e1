/*
 * Reads the stored device UI theme from preferences and turns its integer code into a UiTheme,
 * using SYSTEM when no code is stored.
 */
package appearance2

import android.content.SharedPreferences

import app.device3.UiTheme
import app.dalnora.storage.PreferencesStore

class AppearanceSettingsRepository(
    val keyValueLocalDataSource: PreferencesStore
) {
    fun getDeviceUiTheme(): UiTheme {
        val preferences: SharedPreferences = keyValueLocalDataSource.preferences
        val storedPreferences = if (preferences.contains("device_ui_theme")) preferences else null
        // The storedTheme value is null when the key is absent. -1 is only a default for getInt
        // and never matches a theme.
        val storedTheme = storedPreferences?.getInt("device_ui_theme", -1)

        // Only 1 maps to LIGHT and only 2 maps to DARK. A missing key, 0, -1 or any other number
        // gives SYSTEM.
        return when {
            storedTheme != null && storedTheme == 1 -> UiTheme.LIGHT
            storedTheme != null && storedTheme == 2 -> UiTheme.DARK
            else -> UiTheme.SYSTEM
        }
    }
}
