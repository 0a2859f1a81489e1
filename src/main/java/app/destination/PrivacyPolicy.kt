package app.destination

import kotlinx.serialization.Serializable

/**
 * PrivacyPolicySerializer requires both properties, so a missing showNavIcon fails decoding.
 */
@Serializable(with = PrivacyPolicySerializer::class)
data class PrivacyPolicy(
    val screenTitle: String,
    val showNavIcon: Boolean
) : OnboardingStep
