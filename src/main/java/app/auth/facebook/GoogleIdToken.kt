/*
 * Holds an ID token string as a UiHelpers subclass whose toString prints the token itself.
 */
package app.auth.facebook

import app.ui2.UiHelpers

data class GoogleIdToken(val idToken: String) : UiHelpers() {
    override fun toString(): String = "Google(idToken=$idToken)"
}
