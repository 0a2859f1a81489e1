@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package nz

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A push message from the server as it arrives: [call] names what to do, the other fields carry
 * what that call needs and are null when the push has no such part.
 */
data class NetPushMessage(
    val call: String,
    val message: String? = null,
    val messageId: Long? = null,
    val userId: Long? = null,
    val deviceId: Long? = null,
    val type: String? = null,
    val status: String? = null,
    val ringDevice: RingDevice? = null,
    val ringDeviceStop: RingDevice? = null,
    val ringDalnora: RingDalnora? = null,
    val ringDalnoraStop: RingDalnora? = null,
) {

    /**
     * Used by [NetPushMessageSerializer]: bit 0 of [seen] tells that "call" was present; the
     * others are optional and stay null when absent.
     */
    constructor(
        seen: Int,
        call: String?,
        message: String?,
        messageId: Long?,
        userId: Long?,
        deviceId: Long?,
        type: String?,
        status: String?,
        ringDevice: RingDevice?,
        ringDeviceStop: RingDevice?,
        ringDalnora: RingDalnora?,
        ringDalnoraStop: RingDalnora?,
    ) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, NetPushMessageSerializer.descriptor)
            }
            call!!
        },
        message,
        messageId,
        userId,
        deviceId,
        type,
        status,
        ringDevice,
        ringDeviceStop,
        ringDalnora,
        ringDalnoraStop,
    )

    companion object {
        fun serializer(): KSerializer<NetPushMessage> = NetPushMessageSerializer
    }
}
