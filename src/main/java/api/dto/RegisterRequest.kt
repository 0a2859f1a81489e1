/*
 * Registration request body with four required strings and an optional invite code. Its second
 * constructor builds it from decoded values and a bitmask of the keys seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class RegisterRequest (
    val firstName: String,
    val email: String,
    val password: String,
    val confirmedPassword: String,
    val inviteCode: String? = null
) {
    /**
     * Deserialization path. Bits 1 to 8 (first_name, email, password, confirmed_password) are
     * required; without bit 16 inviteCode keeps its default.
     */
    constructor(
        seen: Int,
        firstName: String?,
        email: String?,
        password: String?,
        confirmedPassword: String?,
        inviteCode: String?,
    ) : this(
        kotlin.run {
            // Example: seen = 0x0F passes and inviteCode becomes null; seen = 0x1D has low bits
            // 1101, lacks bit 2 (email) and throws.
            if (0xF != (seen and 0xF)) {
                throwMissingFieldException(seen, 0xF, UserParametersSerializer.descriptor)
            }
            firstName!!
        },
        email!!,
        password!!,
        confirmedPassword!!,
        if ((seen and 0x10) == 0) null else inviteCode
    )
}
