package auth

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.logging.Logger
import credentials.CredentialResult
import credentials.TypedCredential
import idtoken.IdTokenCredentialReader

class CredentialResultHandler(val context: Context) {

    val lazyPreferences = lazy { AuthenticationPreferences(context) }
    /**
     * Starts as AuthError and stays so until a handled credential result replaces it.
     */
    val result: MutableState<AuthResult> = mutableStateOf(AuthError)

    fun onCredentialResult(result: CredentialResult) {
        val credential = result.credential
        // Credentials that are not TypedCredential leave result unchanged.
        if (credential is TypedCredential) {
            // Only the Google ID token type yields TokenSuccess; any other type is logged and
            // becomes AuthFailure.
            when (credential.Y) {
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                    this.result.value =
                        TokenSuccess(IdTokenCredentialReader.fromBundle(credential.Z as Bundle).idToken)
                }
                else -> {
                    Logger.log(7, null, IllegalStateException("Unexpected type of credentials."))
                    this.result.value = AuthFailure
                }
            }
        }
    }
}
