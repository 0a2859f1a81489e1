/*
 * Ties one authentication provider, with its type and email, to a user.
 */
package app.auth

import app.user.UserId

data class AuthProvider(
    val id: AuthProviderId,
    val userId: UserId,
    val type: AuthProviderType,
    val email: String,
)
