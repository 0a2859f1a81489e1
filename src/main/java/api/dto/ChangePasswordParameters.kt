/*
 * Holds three password strings; both the annotation and the companion serializer() send kotlinx
 * serialization to ChangePasswordParametersSerializer.
 */
package api.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = ChangePasswordParametersSerializer::class)
class ChangePasswordParameters(
    val currentPassword: String,
    val password: String,
    val confirmedPassword: String,
) {
    companion object {
        fun serializer(): KSerializer<ChangePasswordParameters> = ChangePasswordParametersSerializer
    }
}
