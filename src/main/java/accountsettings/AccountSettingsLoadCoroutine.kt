package accountsettings

import app.auth.AuthProviderType
import app.auth.EmailAuthProvider
import app.auth.FacebookAuthProvider
import app.auth.GoogleAuthProvider
import app.auth.OtherAuthProvider

// Loads the stored account and publishes it to accountLiveData.
suspend fun AccountSettingsViewModel.loadAccount() {
    // A null account leaves accountLiveData unchanged, so observers keep the previous value.
    val account = sessionStore.current()
    if (account != null) {
        // The stored provider name, as the session keeps it ("dalnora" is the email provider).
        val authProviderType: AuthProviderType = when (account.providerType) {
            "google" -> GoogleAuthProvider
            "facebook" -> FacebookAuthProvider
            "dalnora" -> EmailAuthProvider
            else -> OtherAuthProvider(account.providerType)
        }
        accountLiveData.k(
            Account(
                // The session keeps no user name; it is shown once changed here.
                accountLiveData.d()?.displayName.orEmpty().trim(),
                account.email,
                authProviderType,
                authProviderType is EmailAuthProvider
            )
        )
    }
}

// Requests the account deletion and publishes whether it succeeded.
suspend fun AccountSettingsViewModel.requestDeleteAccount() {
    val userId = sessionStore.current()?.userId
    when (userId != null && userCommands.deleteAccount(userId)) {
        true -> deleteAccountState.k(true)
        false -> deleteAccountState.k(false)
    }
}
