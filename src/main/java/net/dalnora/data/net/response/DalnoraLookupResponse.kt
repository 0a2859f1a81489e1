@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.DalnoraLookupResponseResultSerializer
import app.model2.DalnoraLookupResponseSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Answer of the Dalnora lookup: one required "result" object.
 */
@Serializable(with = DalnoraLookupResponseSerializer::class)
class DalnoraLookupResponse(val result: Result) {

    /** Decoding constructor: bit 1 of [seen] marks result as read; it is required. */
    constructor(seen: Int, result: Result?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, DalnoraLookupResponseSerializer.descriptor)
            }
            result!!
        }
    )

    /**
     * The looked-up Dalnora: its secret (required) and, when the server sends them, its color and
     * face ids.
     */
    @Serializable(with = DalnoraLookupResponseResultSerializer::class)
    class Result(
        val colorId: Long? = null,
        val faceId: Long? = null,
        val secret: String,
    ) {
        /** Decoding constructor: bits 1, 2 and 4 mark color_id, face_id and secret as read. */
        constructor(seen: Int, colorId: Long?, faceId: Long?, secret: String?) : this(
            if (0 != (seen and 1)) colorId else null,
            if (0 != (seen and 2)) faceId else null,
            kotlin.run {
                if (4 != (seen and 4)) {
                    throwMissingFieldException(seen, 4, DalnoraLookupResponseResultSerializer.descriptor)
                }
                secret!!
            }
        )

        override fun toString(): String = "Result(colorId=$colorId, faceId=$faceId, secret=$secret)"

        companion object {
            fun serializer(): kotlinx.serialization.KSerializer<Result> = DalnoraLookupResponseResultSerializer
        }
    }

    override fun toString(): String = "DalnoraLookupResponse(result=$result)"

    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<DalnoraLookupResponse> = DalnoraLookupResponseSerializer
    }
}
