/*
 * Login view state that carries a Facebook authorization URL, printed as Facebook.
 */
package app.screens.auth

data class FacebookLogIn(val authUrl: String) : LoginViewState {
    override fun toString(): String = "Facebook(authUrl=$authUrl)"
}
