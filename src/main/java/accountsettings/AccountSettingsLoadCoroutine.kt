package accountsettings

import app.auth.EmailAuthProvider
import api.ApiResultFailure
import api.ApiResultSuccess

// Loads the stored account and publishes it to accountLiveData.
suspend fun AccountSettingsViewModel.loadAccount() {
    // A null account leaves accountLiveData unchanged, so observers keep the previous value.
    val account = dataSource.getAccount()
    if (account != null) {
        accountLiveData.k(
            Account(
                account.displayName.trim(),
                account.email,
                account.authProviderType,
                account.authProviderType is EmailAuthProvider
            )
        )
    }
}

// Requests the account deletion and publishes whether it succeeded.
suspend fun AccountSettingsViewModel.requestDeleteAccount() {
    when (userRepository.requestAccountDeletion()) {
        is ApiResultSuccess -> deleteAccountState.k(true)
        is ApiResultFailure -> deleteAccountState.k(false)
    }
}
