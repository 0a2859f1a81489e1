/*
 * Carries an authUrl as an AuthState whose string form reads FacebookAuth(authUrl=...).
 */
package app.auth.facebook

data class FacebookAuthState(val authUrl: String) : AuthState {
    override fun toString(): String = "FacebookAuth(authUrl=$authUrl)"
}
