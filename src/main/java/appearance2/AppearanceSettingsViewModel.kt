package appearance2

import androidx.lifecycle.ViewModel

import app.dalnora.core.MultiPurposeHolder

/**
 * Holds preferences and the repository and declares no members of its own.
 */
class AppearanceSettingsViewModel(
    val preferences: MultiPurposeHolder,
    val appearanceSettingsRepository: AppearanceSettingsRepository
) : ViewModel()
