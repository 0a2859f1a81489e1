/*
 * Turns a credential response into an AuthResult held in Compose state, which starts as AuthError.
 * A Google ID token credential sets TokenSuccess with its ID token; any other custom credential
 * type is logged and sets AuthFailure.
 */
package auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.logging.Logger
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class CredentialResultHandler(val context: Context) {

    val lazyPreferences = lazy { AuthenticationPreferences(context) }
    val result: MutableState<AuthResult> = mutableStateOf(AuthError)

    fun onCredentialResult(result: GetCredentialResponse) {
        val credential = result.credential
        // Credentials that are not CustomCredential leave result unchanged.
        if (credential is CustomCredential) {
            // Only the Google ID token type is accepted, and createFrom reads the token from the
            // credential's data bundle.
            when (credential.type) {
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                    this.result.value =
                        TokenSuccess(GoogleIdTokenCredential.createFrom(credential.data).idToken)
                }
                else -> {
                    Logger.log(7, null, IllegalStateException("Unexpected type of credentials."))
                    this.result.value = AuthFailure
                }
            }
        }
    }
}
