/*
 * Onboarding step holding a screen title and a showNavIcon flag, both required by
 * PrivacyPolicySerializer.
 */
package app.destination

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = PrivacyPolicySerializer::class)
data class PrivacyPolicy(
    val screenTitle: String,
    val showNavIcon: Boolean
) : OnboardingStep {
    companion object {
        fun serializer(): KSerializer<PrivacyPolicy> = PrivacyPolicySerializer
    }
}
