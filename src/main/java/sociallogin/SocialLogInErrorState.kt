/*
 * Social log-in state holding one error, printed as Error(socialLogInError=…) without its class
 * name.
 */
package sociallogin

import app.auth.facebook.AuthError as SocialLogInError
import app.auth.facebook.AuthState as SocialLogInState

data class SocialLogInErrorState(val socialLogInError: SocialLogInError) : SocialLogInState {
    override fun toString(): String = "Error(socialLogInError=$socialLogInError)"
}
