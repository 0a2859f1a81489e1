package api.dto

import kotlinx.serialization.Serializable

/**
 * inviteCode defaults to null, so a request without it still decodes.
 */
@Serializable
data class RegisterRequest (
    val firstName: String,
    val email: String,
    val password: String,
    val confirmedPassword: String,
    val inviteCode: String? = null
)
