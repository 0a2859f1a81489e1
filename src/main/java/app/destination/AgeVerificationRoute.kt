package app.destination

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * The age check of the onboarding's authentication subprocess. screenTitle may be null: the
 * screen then shows no title.
 */
@Serializable(with = AgeVerificationSerializer::class)
data class AgeVerificationRoute(
    val screenTitle: String?
) : OnboardingStep {
    companion object {
        fun serializer(): KSerializer<AgeVerificationRoute> = AgeVerificationSerializer
    }
}
