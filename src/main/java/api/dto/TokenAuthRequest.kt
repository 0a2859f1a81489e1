/*
 * Holds a required token; the secondary constructor builds one from a seen mask and rejects input
 * that lacks token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
internal class TokenAuthRequest(
    val token: String,
) : EventWithSerializer {

    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, token: String?) : this(
        token = kotlin.run {
            // The token is required
            if (1 != (seen and 1)) {
                // seen = 0 throws MissingFieldException naming token from the descriptor; seen = 1
                // lets the cast return the decoded String.
                throwMissingFieldException(seen, 1, TokenAuthParametersSerializer.descriptor)
            }
            token as String
        }
    )
}
