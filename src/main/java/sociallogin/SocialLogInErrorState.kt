package sociallogin

import app.auth.facebook.SocialLogInError

/**
 * toString prints the short name Error, not the class name.
 */
data class SocialLogInErrorState(val socialLogInError: SocialLogInError) : SocialLogInState {
    override fun toString(): String = "Error(socialLogInError=$socialLogInError)"
}
