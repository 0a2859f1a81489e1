package appearance2

import androidx.lifecycle.ViewModel

import app.dalnora.core.MultiPurposeHolder
import app.device3.UiTheme

/**
 * Holds preferences and the repository; setTheme stores the theme chosen on the appearance screen.
 */
class AppearanceSettingsViewModel(
    val preferences: MultiPurposeHolder,
    val appearanceSettingsRepository: AppearanceSettingsRepository
) : ViewModel() {

    /** Stores [theme] under "device_ui_theme", the key getDeviceUiTheme reads back. */
    fun setTheme(theme: UiTheme) {
        appearanceSettingsRepository.keyValueLocalDataSource.putInt("device_ui_theme", theme.themeId)
    }
}
