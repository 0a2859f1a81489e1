/*
 * Onboarding step carrying a required screen title; OverseasTransferSerializer reads and writes
 * its single element.
 */
package app.destination

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = OverseasTransferSerializer::class)
data class OverseasTransfer(
    val screenTitle: String
) : OnboardingStep {
    companion object {
        fun serializer(): KSerializer<OverseasTransfer> = OverseasTransferSerializer
    }
}
