package zu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Options
import app.model3.ShareDto
import com.bumptech.glide.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dalnora.model.model.RecordStatus
import storage.RealmProvider
import sync.SyncManager

/** What the privacy consent step shows: the choice still to make, or made and stored (ConsentResolved). */
sealed interface PrivacyConsentUiState

/** The user has not chosen yet. */
data object ConsentPending : PrivacyConsentUiState

/** The user's choice is stored: the step goes on (ConsentScreen's onConsentResolved). */
data object ConsentResolved : PrivacyConsentUiState

/**
 * The analytics and diagnostics consent step of onboarding (ConsentScreen). Agree or No thanks stores the choice in
 * the user's privacy settings (the Options row that the sync writes from "privacy_settings": shown, analytics and
 * diagnostics as chosen, promotions as they were), marked as changed on the phone ("updatedRecord"), and starts the
 * sync, which sends them to the server (user/{id}/privacy-settings); then the state is ConsentResolved.
 */
class PrivacyConsentViewModel(private val syncManager: SyncManager) : ViewModel() {
    private val state = MutableStateFlow<PrivacyConsentUiState>(ConsentPending)

    val uiState: StateFlow<PrivacyConsentUiState> = state.asStateFlow()

    fun onAgreeClick() = choose(true)

    fun onNoThanksClick() = choose(false)

    private fun choose(analyticsAndDiagnostics: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { store(analyticsAndDiagnostics) }
            syncManager.startSync()
            state.value = ConsentResolved
        }
    }

    private fun store(analyticsAndDiagnostics: Boolean) {
        val realm = RealmProvider.getRealm()
        try {
            realm.executeTransaction {
                val options = it.where(Options::class.java).findFirst() ?: it.createObject(Options::class.java)
                // already_shown, promotions and analytics_diagnostics, as the server's privacy settings are stored.
                c_2.H(ShareDto(7, 1, if (options.isVisible) 1 else 0, if (analyticsAndDiagnostics) 1 else 0), options)
                options.setLabel(RecordStatus.updatedRecord.name)
            }
        } finally {
            realm.close()
        }
    }
}
