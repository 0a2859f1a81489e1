package app.destination

import kotlinx.serialization.Serializable
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType

/**
 * Uses the plugin-generated serializer. Neither property has a default, so both are required.
 */
@Serializable
data class AuthenticationSubprocess(
    val type: AuthenticationSubprocessType,
    val isSouthKoreanConsentRequired: Boolean
)
