package app.login

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager

/**
 * Client of the system credential manager that the Google sign-in goes through.
 */
class LoginClient(context: Context) {
    private val credentialManager = CredentialManager.create(context)

    /**
     * Clears the stored sign-in state, so the next Google sign-in asks for an account again.
     */
    suspend fun signOut() {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }
}
