@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package nz

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Payload of a push that rings (or stops ringing) this phone: who asked for it.
 */
data class RingDevice(val source: String) {

    /** Used by [RingDeviceSerializer]: bit 0 of [seen] tells that "source" was present. */
    constructor(seen: Int, source: String?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, RingDeviceSerializer.descriptor)
            }
            source!!
        }
    )

    companion object {
        fun serializer(): KSerializer<RingDevice> = RingDeviceSerializer
    }
}
