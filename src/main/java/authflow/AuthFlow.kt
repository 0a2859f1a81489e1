package authflow

import android.content.Context
import api.dto.EventWrapperD2
import api.dto.LoginRequest
import api.dto.ResetPasswordParameters
import app.async2.TaggedDelegate
import app.auth.facebook.FacebookAuthError
import app.auth.facebook.GoogleAuthError
import app.auth.social.FacebookCredential
import app.auth.social.GoogleCredential
import app.component.AppComponent
import app.dalnora.connection.DeviceManager
import app.network3.HttpClientHolder
import app.screens.auth.AuthProvider
import app.screens.auth.LogInError
import app.screens.auth.LogInScreenState
import app.screens.auth.SocialLogIn
import app.sync4.DispatchingCallback
import com.google.android.gms.internal.measurement.z3_2
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.suspendCancellableCoroutine
import net.dalnora.app.util.AuthErrors
import net.dalnora.app.utils.InputValidator
import providersignin.SocialSignIn
import signup.EmailTaken
import signup.InvalidInput
import signup.NoProblem
import signup.SignUpError
import signup.SignUpState
import signup.SignedUp
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException

/**
 * The sign-in steps of the onboarding screens, over the app's own account requests: the email
 * log-in goes through DeviceManager.sendProviderRequest (which stores the session and starts the
 * signed-in services), as the Google and Facebook log-ins do through TaggedDelegate.signIn; the
 * sign-up through TaggedDelegate.register (which does the same with the new account's session), the
 * password reset posts "auth/reset-password" with the shared HTTP client.
 */
class AuthFlow(
    private val context: Context,
    private val clientHolder: HttpClientHolder? = null,
) {
    private val component: AppComponent
        get() = z3_2.P(context.applicationContext) as AppComponent

    private val deviceManager: DeviceManager
        get() = component.directorProvider.get()

    private val httpClientHolder: HttpClientHolder
        get() = clientHolder ?: component.httpClientProviderProvider.get() as HttpClientHolder

    /** The form checks before a log-in is sent: a well-formed email and a password. */
    fun validate(email: String, password: String): LogInError.FieldErrors? {
        val invalidEmail = !InputValidator.isValidEmail(email.trim())
        val invalidPassword = password.isEmpty()
        return if (invalidEmail || invalidPassword) LogInError.FieldErrors(invalidEmail, invalidPassword) else null
    }

    /**
     * Logs in with [email] and [password]: LoggedIn once the server took them and the session is
     * stored, otherwise Error with what went wrong.
     */
    suspend fun logIn(email: String, password: String): LogInScreenState {
        validate(email, password)?.let { return LogInScreenState.Error(it) }
        return suspendCancellableCoroutine { continuation ->
            val callback = DispatchingCallback(
                { message: Any?, code: Any?, success: Any? ->
                    if (continuation.isActive) {
                        continuation.resume(resultOf(message as String?, code as Int, success as Boolean))
                    }
                },
                3,
            )
            // The email provider goes the way of the social ones: "auth/<provider>".
            deviceManager.sendProviderRequest("email", LoginRequest(email.trim(), password), callback)
        }
    }

    /**
     * Creates the account of [name], [email] and [password] (TaggedDelegate.register): SignedUp once the server
     * made it and its session is stored, otherwise the SignUpError the form shows. As the sign-up form checks on
     * submit, a malformed e-mail or a password shorter than InputValidator.MIN_PASSWORD_LENGTH is not sent.
     */
    suspend fun signUp(name: String, email: String, password: String): SignUpState {
        val invalidEmail = !InputValidator.isValidEmail(email.trim())
        val weakPassword = !InputValidator.isValidPassword(password)
        if (invalidEmail || weakPassword) return SignUpError(InvalidInput(invalidEmail, weakPassword))
        return suspendCancellableCoroutine { continuation ->
            TaggedDelegate(deviceManager, 0).register(name.trim(), email.trim(), password) { _: Any?, code: Any?, success: Any? ->
                if (continuation.isActive) {
                    continuation.resume(signUpResultOf(code as Int, success as Boolean))
                }
                Unit
            }
        }
    }

    /**
     * Logs in with the account of [provider] on this phone: the provider's sign-in service hands its token
     * (SocialSignIn), which goes as the program's credential (GoogleCredential, FacebookCredential) through
     * TaggedDelegate.signIn to "auth/google" or "auth/facebook". LoggedIn once the server took it and the session is
     * stored; a token the server refuses is the provider's SocialLogIn error; no token (no account chosen) leaves
     * the screen ready.
     */
    suspend fun socialLogIn(provider: AuthProvider): LogInScreenState {
        val token = SocialSignIn.signIn(provider.name.lowercase()) ?: return LogInScreenState.Ready
        val credential = if (provider == AuthProvider.Google) GoogleCredential(token) else FacebookCredential(token)
        return suspendCancellableCoroutine { continuation ->
            TaggedDelegate(deviceManager, 0).signIn(credential) { _: Any?, code: Any?, success: Any? ->
                if (continuation.isActive) {
                    continuation.resume(socialResultOf(provider, code as Int, success as Boolean))
                }
                Unit
            }
        }
    }

    /** Asks the server to mail a password reset link to [email]; true when the server took it. */
    suspend fun resetPassword(email: String): Boolean =
        try {
            httpClientHolder.getClient().post("auth/reset-password") {
                setBody(EventWrapperD2(ResetPasswordParameters(email.trim())))
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            false
        }

    /** The sign-up's outcome from the callback: [code] is the error code of the server's answer. */
    private fun signUpResultOf(code: Int, success: Boolean): SignUpState =
        when {
            success -> SignedUp.INSTANCE
            // The server has an account with this e-mail (HTTP 409, conflict).
            code == EMAIL_TAKEN -> SignUpError(EmailTaken.INSTANCE)
            code == AuthErrors.INVALID_EMAIL -> SignUpError(InvalidInput(true, false))
            code == AuthErrors.INVALID_PASSWORD -> SignUpError(InvalidInput(false, true))
            // Offline (-1) and any other failure: a message of no field.
            else -> SignUpError(NoProblem.INSTANCE)
        }

    /** The sign-in's outcome from the callback: [code] is the error code of the server's answer (AuthErrors). */
    private fun resultOf(message: String?, code: Int, success: Boolean): LogInScreenState =
        when {
            success -> LogInScreenState.LoggedIn
            // Unknown email or a password that does not match it (40), or a wrong password (42).
            AuthErrors.isPasswordError(code) -> LogInScreenState.Error(LogInError.InvalidUsernameOrPassword)
            // The email is not a valid address (41).
            AuthErrors.isEmailError(code) -> LogInScreenState.Error(LogInError.InvalidEmail)
            // Offline (-1) and failures without a message.
            code == AuthErrors.NETWORK_ERROR || message.isNullOrBlank() -> LogInScreenState.Error(LogInError.GenericError(code))
            else -> LogInScreenState.Error(LogInError.OtherError(message))
        }

    /** The social sign-in's outcome: offline (-1) as the e-mail's, any refusal the provider's SocialLogIn error. */
    private fun socialResultOf(provider: AuthProvider, code: Int, success: Boolean): LogInScreenState =
        when {
            success -> LogInScreenState.LoggedIn
            code == AuthErrors.NETWORK_ERROR -> LogInScreenState.Error(LogInError.GenericError(code))
            else -> LogInScreenState.Error(SocialLogIn(if (provider == AuthProvider.Google) GoogleAuthError else FacebookAuthError))
        }

    private companion object {
        /** The server's answer to a sign-up with an e-mail that has an account already. */
        const val EMAIL_TAKEN = 409
    }
}
