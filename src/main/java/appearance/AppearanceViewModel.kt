package appearance

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import appearance2.AppearanceSettingsRepository
import auth.AuthUiState
import privacy.GetPrivacySettings
import session.IsSessionValid

/**
 * The launch screen's model: the app theme the user chose, and [state], which starts Loading and
 * becomes Ready once the account and its setup have been checked.
 */
class AppearanceViewModel(
    private val isSessionValid: IsSessionValid,
    private val getPrivacySettings: GetPrivacySettings,
    val appearanceSettingsRepository: AppearanceSettingsRepository,
) : ViewModel() {

    /** Setup counts as complete once the privacy settings have been shown to the signed-in user. */
    val state: LiveData<AuthUiState> = liveData {
        emit(AuthUiState.Loading)
        val isLoggedIn = isSessionValid()
        val isSetupComplete = isLoggedIn && getPrivacySettings().wasShown
        emit(AuthUiState.Ready(isLoggedIn, isSetupComplete))
    }
}
