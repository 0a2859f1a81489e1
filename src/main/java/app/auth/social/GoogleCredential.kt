/*
 * Wraps a Google ID token; toString prints it as Google(idToken=...).
 */
package app.auth.social

import app.util7.SharedHelpers

data class GoogleCredential(val idToken: String): SharedHelpers() {
    override fun toString() = "Google(idToken=$idToken)"
}
