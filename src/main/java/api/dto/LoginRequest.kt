package api.dto

import kotlinx.serialization.Serializable

/**
 * Implementing EventWithSerializer lets this be carried in AuthenticatedRequest.auth.
 */
@Serializable
internal class LoginRequest(
    val email: String,
    val password: String
) : EventWithSerializer
