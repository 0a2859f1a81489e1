@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Kind of message sent to a device (SendDeviceMessageRequest.MessageParameters.type). On the wire
 * the constants are written as "ring" and "refresh", in declaration order.
 */
enum class MessageType {
    RING,
    REFRESH;

    companion object {
        private val cachedSerializer: KSerializer<MessageType> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            createAnnotatedEnumSerializer(
                "net.dalnora.data.net.request.SendDeviceMessageRequest.MessageParameters.Type",
                entries.toTypedArray(),
                arrayOf<String?>("ring", "refresh"),
                arrayOf<Array<Annotation>?>(null, null),
                null
            )
        }

        fun serializer(): KSerializer<MessageType> = cachedSerializer
    }
}
