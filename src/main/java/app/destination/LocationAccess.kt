/*
 * An onboarding step whose only required data is a screen title, encoded by
 * LocationAccessSerializer.
 */
package app.destination

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = LocationAccessSerializer::class)
data class LocationAccess(
    val screenTitle: String
) : OnboardingStep {
    companion object {
        fun serializer(): KSerializer<LocationAccess> = LocationAccessSerializer
    }
}
