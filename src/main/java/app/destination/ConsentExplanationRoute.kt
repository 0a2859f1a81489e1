package app.destination

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType

/**
 * The explanation of one consent (age, overseas transfer or location access) in the onboarding's
 * authentication subprocess, under screenTitle.
 */
@Serializable(with = ConsentExplanationSerializer::class)
data class ConsentExplanationRoute(
    val screenTitle: String,
    val consentExplanationType: ConsentExplanationType
) : OnboardingStep {
    companion object {
        fun serializer(): KSerializer<ConsentExplanationRoute> = ConsentExplanationSerializer
    }
}
