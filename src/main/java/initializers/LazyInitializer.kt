@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package initializers

import addflow.DoneRoute
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the lazily computed value selected by [kind]; each invoke builds a new value. Kind 22 is
 * the serializer of the connectivity guide's Done route (DoneRoute.$cachedSerializer$delegate).
 */
internal class LazyInitializer(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            22 -> ObjectSerializer(
                "net.dalnora.app.ui.add.connectivityguide.ConnectivityGuideRoute.Done",
                DoneRoute.INSTANCE,
                arrayOf(),
            )
            else -> throw IllegalArgumentException("No lazy value for kind $kind")
        }
}
