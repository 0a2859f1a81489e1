package app.pairing.state

import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable
data class RingDalnoraRoute(val dalnoraId: DalnoraId) {
    /**
     * Prints as RingDalnora(...) rather than the class name RingDalnoraRoute.
     */
    override fun toString(): String = "RingDalnora(dalnoraId=$dalnoraId)"
}
