/*
 * Request carrying a required standbyBucket and an optional reason that defaults to null; its
 * serializer() returns AskForPushRestartRequestSerializer.
 */
package api.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = AskForPushRestartRequestSerializer::class)
class AskForPushRestartRequest(
    val reason: String? = null,
    val standbyBucket: String
) {
    companion object {
        fun serializer(): KSerializer<AskForPushRestartRequest> = AskForPushRestartRequestSerializer
    }
}
