@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.GetShareCodeInfoResponseSerializer
import app.model2.ShareCodeInfoDalnoraSerializer
import app.model2.ShareCodeInfoDeviceSerializer
import app.model2.ShareCodeInfoShareCodeSerializer
import app.model2.ShareCodeInfoUserSerializer
import app.net.model.EventStatus
import app.shareinfo.ShareCodeInfo
import app.shareinfo.ShareCodeKind
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Answer of the share-code info request: what the code shares ("share_code") and who shares it
 * ("user"), both required, and the shared Dalnora or device when the server names them.
 */
@Serializable(with = GetShareCodeInfoResponseSerializer::class)
class GetShareCodeInfoResponse(
    val shareCode: ShareCodeInfoShareCode,
    val user: ShareCodeInfoUser,
    val dalnora: ShareCodeInfoDalnora? = null,
    val device: ShareCodeInfoDevice? = null,
) {
    /**
     * Decoding constructor: bits 1 and 2 (share_code, user) are required; a clear bit 4 or 8
     * leaves dalnora or device null.
     */
    constructor(
        seen: Int,
        shareCode: ShareCodeInfoShareCode?,
        user: ShareCodeInfoUser?,
        dalnora: ShareCodeInfoDalnora?,
        device: ShareCodeInfoDevice?,
    ) : this(
        kotlin.run {
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, GetShareCodeInfoResponseSerializer.descriptor)
            }
            shareCode!!
        },
        user!!,
        if (0 != (seen and 4)) dalnora else null,
        if (0 != (seen and 8)) device else null,
    )

    /** The info shown before the code is accepted: the sharer's first name, what is shared and the Dalnora's name. */
    fun toShareCodeInfo(): ShareCodeInfo = ShareCodeInfo(
        user.firstName,
        when (shareCode.type) {
            EventStatus.DALNORA -> ShareCodeKind.Dalnora
            EventStatus.DEVICE -> ShareCodeKind.Device
        },
        dalnora?.name,
    )

    /** What the code shares, under the required "type" key. */
    @Serializable(with = ShareCodeInfoShareCodeSerializer::class)
    class ShareCodeInfoShareCode(val type: EventStatus) {
        /** Decoding constructor: type (bit 1) is required. */
        constructor(seen: Int, type: EventStatus?) : this(
            kotlin.run {
                if (1 != (seen and 1)) {
                    throwMissingFieldException(seen, 1, ShareCodeInfoShareCodeSerializer.descriptor)
                }
                type!!
            }
        )

        override fun toString(): String = "ShareCodeInfoShareCode(type=$type)"

        companion object {
            /** Serializers of the fields, by element index; type is the share-code kind enum. */
            @JvmField
            val serializers: Array<Lazy<KSerializer<EventStatus>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { EventStatus.serializer() }
            )

            fun serializer(): KSerializer<ShareCodeInfoShareCode> = ShareCodeInfoShareCodeSerializer
        }
    }

    /** The user who shares, by the required "first_name". */
    @Serializable(with = ShareCodeInfoUserSerializer::class)
    class ShareCodeInfoUser(val firstName: String) {
        /** Decoding constructor: first_name (bit 1) is required. */
        constructor(seen: Int, firstName: String?) : this(
            kotlin.run {
                if (1 != (seen and 1)) {
                    throwMissingFieldException(seen, 1, ShareCodeInfoUserSerializer.descriptor)
                }
                firstName!!
            }
        )

        override fun toString(): String = "ShareCodeInfoUser(firstName=$firstName)"

        companion object {
            fun serializer(): KSerializer<ShareCodeInfoUser> = ShareCodeInfoUserSerializer
        }
    }

    /** The shared Dalnora, by its required "name". */
    @Serializable(with = ShareCodeInfoDalnoraSerializer::class)
    class ShareCodeInfoDalnora(val name: String) {
        /** Decoding constructor: name (bit 1) is required. */
        constructor(seen: Int, name: String?) : this(
            kotlin.run {
                if (1 != (seen and 1)) {
                    throwMissingFieldException(seen, 1, ShareCodeInfoDalnoraSerializer.descriptor)
                }
                name!!
            }
        )

        override fun toString(): String = "ShareCodeInfoDalnora(name=$name)"

        companion object {
            fun serializer(): KSerializer<ShareCodeInfoDalnora> = ShareCodeInfoDalnoraSerializer
        }
    }

    /** The shared device, by its required "name". */
    @Serializable(with = ShareCodeInfoDeviceSerializer::class)
    class ShareCodeInfoDevice(val name: String) {
        /** Decoding constructor: name (bit 1) is required. */
        constructor(seen: Int, name: String?) : this(
            kotlin.run {
                if (1 != (seen and 1)) {
                    throwMissingFieldException(seen, 1, ShareCodeInfoDeviceSerializer.descriptor)
                }
                name!!
            }
        )

        override fun toString(): String = "ShareCodeInfoDevice(name=$name)"

        companion object {
            fun serializer(): KSerializer<ShareCodeInfoDevice> = ShareCodeInfoDeviceSerializer
        }
    }

    override fun toString(): String =
        "GetShareCodeInfoResponse(shareCode=$shareCode, user=$user, dalnora=$dalnora, device=$device)"

    companion object {
        fun serializer(): KSerializer<GetShareCodeInfoResponse> = GetShareCodeInfoResponseSerializer
    }
}
