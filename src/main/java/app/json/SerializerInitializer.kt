@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json

import app.destination.ConnectivitySubprocess
import app.destination.GetStarted
import app.destination.Landing
import app.destination.SearchForDevice
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Lazy initializer of the serializer of one onboarding route object (no fields), chosen by
 * [kind].
 */
class SerializerInitializer(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        23 -> ObjectSerializer("$ONBOARDING_ROUTE.ConnectivitySubprocess", ConnectivitySubprocess.INSTANCE, arrayOf())
        24 -> ObjectSerializer("$ONBOARDING_ROUTE.GetStarted", GetStarted.INSTANCE, arrayOf())
        25 -> ObjectSerializer("$ONBOARDING_ROUTE.Landing", Landing.INSTANCE, arrayOf())
        26 -> ObjectSerializer("$ONBOARDING_ROUTE.SearchForDevice", SearchForDevice.INSTANCE, arrayOf())
        else -> throw IllegalArgumentException("No serializer for kind $kind")
    }

    private companion object {
        const val ONBOARDING_ROUTE = "net.dalnora.app.ui.onboarding.OnboardingRoute"
    }
}
