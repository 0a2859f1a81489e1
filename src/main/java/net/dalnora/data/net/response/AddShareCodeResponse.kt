@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.AddShareCodeResponseSerializer
import app.model2.AddShareCodeResponseShareCodeSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Answer of creating a share code: the new code under the required "share_code" key. */
@Serializable(with = AddShareCodeResponseSerializer::class)
class AddShareCodeResponse(val shareCode: ShareCode) {
    /** Decoding constructor: share_code (bit 1) is required. */
    constructor(seen: Int, shareCode: ShareCode?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, AddShareCodeResponseSerializer.descriptor)
            }
            shareCode!!
        }
    )

    /** The share code itself and when it expires ("expires_at"). Both are required. */
    @Serializable(with = AddShareCodeResponseShareCodeSerializer::class)
    class ShareCode(
        val code: String,
        val expiresAt: Long,
    ) {
        /**
         * Decoding constructor, with the mask second as its serializer passes it: bits 1 and 2 mark
         * code and expires_at as read.
         */
        constructor(code: String?, seen: Int, expiresAt: Long) : this(
            kotlin.run {
                if (3 != (seen and 3)) {
                    throwMissingFieldException(seen, 3, AddShareCodeResponseShareCodeSerializer.descriptor)
                }
                code!!
            },
            expiresAt,
        )

        override fun toString(): String = "ShareCode(code=$code, expiresAt=$expiresAt)"

        companion object {
            fun serializer(): KSerializer<ShareCode> = AddShareCodeResponseShareCodeSerializer
        }
    }

    override fun toString(): String = "AddShareCodeResponse(shareCode=$shareCode)"

    companion object {
        fun serializer(): KSerializer<AddShareCodeResponse> = AddShareCodeResponseSerializer
    }
}
