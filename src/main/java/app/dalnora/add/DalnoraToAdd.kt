/*
 * Serializable value holding the serial number, product id and colour id of a Dalnora being added;
 * equality and copy come from the data class over these three fields.
 */
package app.dalnora.add

import kotlinx.serialization.KSerializer

import app.model5.DalnoraColorId
import app.dalnora.entity.SerialNumber
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import kotlinx.serialization.Serializable

/**
 * Information about a Dalnora that is being added.
 */
@Serializable(with = DalnoraToAddSerializer::class)
data class DalnoraToAdd(
    val serialNumber: SerialNumber,
    val productId: DalnoraProductId,
    val colorId: DalnoraColorId
) {
    /**
     * Returns the same custom serializer that the annotation names.
     */
    companion object {
        fun serializer(): KSerializer<DalnoraToAdd> = DalnoraToAddSerializer
    }
}
