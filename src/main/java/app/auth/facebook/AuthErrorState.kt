/*
 * Wraps an AuthError as an AuthState whose string form reads Error(error=...).
 */
package app.auth.facebook

data class AuthErrorState(val error: AuthError) : AuthState {
    override fun toString(): String = "Error(error=$error)"
}
