@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.net.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * The "type" of a share code on the wire (AddShareCodeRequest.ShareCodeParameters and
 * GetShareCodeInfoResponse.ShareCodeInfoShareCode): what the code shares, as in
 * app.shareinfo.ShareCodeKind. Encoded by constant name.
 */
@Serializable(with = EventStatus.Companion.EnumSerializer::class)
enum class EventStatus {
    DALNORA,
    DEVICE;

    companion object {
        private val enumSerializer: KSerializer<EventStatus> by lazy {
            createSimpleEnumSerializer("app.net.model.EventStatus", entries.toTypedArray())
        }

        fun serializer(): KSerializer<EventStatus> = enumSerializer

        internal object EnumSerializer : KSerializer<EventStatus> by enumSerializer
    }
}
