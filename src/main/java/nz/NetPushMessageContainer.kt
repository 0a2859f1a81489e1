/*
 * Wraps one NetPushMessage for kotlinx.serialization: the decoder builds it through the mask
 * constructor, and the companion serializer() returns the hand-written
 * NetPushMessageContainerSerializer object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package nz

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class NetPushMessageContainer(@SerialName("net.dalnora.api") val message: NetPushMessage) {

    // Used by the serializer; reports the message as missing unless it was decoded.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, message: NetPushMessage?) : this(
        kotlin.run {
            // Bit 0 of seen is set only after element 0 was decoded, so seen = 0 (as from an empty
            // object) throws here, while seen = 1 continues.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, NetPushMessageContainerSerializer.descriptor)
            }
            message!!
        }
    )

    companion object {
        fun serializer(): KSerializer<NetPushMessageContainer> {
            return NetPushMessageContainerSerializer
        }
    }
}
