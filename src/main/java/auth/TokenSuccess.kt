/*
 * Successful sign-in result carrying the ID token, which toString prints in full.
 */
package auth

data class TokenSuccess(val token: String) : AuthResult {

    override fun toString(): String = "Success(token=$token)"
}
