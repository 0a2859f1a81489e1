/*
 * Carries a single required email for a password-reset request, with
 * ResetPasswordParametersSerializer bound as its serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ResetPasswordParametersSerializer::class)
class ResetPasswordParameters {
    companion object {
        fun serializer(): KSerializer<ResetPasswordParameters> = ResetPasswordParametersSerializer
    }

    val email: String

    constructor(seen: Int, email: String?) {
        // seen comes from the serializer. If bit 1 is clear, the email key was absent and
        // throwMissingFieldException reports it through that serializer's descriptor, so the !!
        // below only runs on a decoded value.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, ResetPasswordParametersSerializer.descriptor)
        }
        this.email = email!!
    }

    /**
     * Builds a request directly in code, without a mask.
     */
    constructor(email: String) {
        this.email = email
    }
}
