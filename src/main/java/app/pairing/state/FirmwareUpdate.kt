/*
 * Wraps a single DalnoraId in a serializable FirmwareUpdate value; serializer() and lazySerializer
 * both hand back FirmwareUpdateSerializer, the latter only when first read.
 */
package app.pairing.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = FirmwareUpdateSerializer::class)
data class FirmwareUpdate(
    val dalnoraId: DalnoraId,
) {
    companion object {
        fun serializer(): KSerializer<FirmwareUpdate> = FirmwareUpdateSerializer

        val lazySerializer: Lazy<KSerializer<FirmwareUpdate>> =
            lazy {
                FirmwareUpdateSerializer
            }
    }
}
