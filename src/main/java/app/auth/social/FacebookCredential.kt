/*
 * Wraps a Facebook access token; toString prints it as Facebook(accessToken=...).
 */
package app.auth.social

import app.util7.SharedHelpers

data class FacebookCredential(val accessToken: String): SharedHelpers() {
    override fun toString() = "Facebook(accessToken=$accessToken)"
}
