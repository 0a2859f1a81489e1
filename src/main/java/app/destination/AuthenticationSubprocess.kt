package app.destination

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType

/**
 * Serialized through AuthenticationSubprocessSerializer. Neither property has a default, so both
 * are required.
 */
@Serializable(with = AuthenticationSubprocessSerializer::class)
data class AuthenticationSubprocess(
    val type: AuthenticationSubprocessType,
    val isSouthKoreanConsentRequired: Boolean
) {
    companion object {
        fun serializer(): KSerializer<AuthenticationSubprocess> = AuthenticationSubprocessSerializer
    }
}
