/*
 * Wraps a Long color id, and its companion's serializer() hands out DalnoraColorIdSerializer for
 * this type.
 */
package app.model5

import kotlinx.serialization.KSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("net.dalnora.domain.chipolocolor.DalnoraColorId")
data class DalnoraColorId(
    val longId: Long
) {
    companion object {
        fun serializer(): KSerializer<DalnoraColorId> = DalnoraColorIdSerializer
    }
}
