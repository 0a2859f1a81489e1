@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.DalnoraLookupBySerialNumberResponseSerializer
import app.model2.DalnoraLookupBySerialNumberResultSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Answer of the Dalnora lookup by serial number: one required "result" object. Unlike
 * [DalnoraLookupResponse], its result carries a list of secrets.
 */
@Serializable(with = DalnoraLookupBySerialNumberResponseSerializer::class)
class DalnoraLookupBySerialNumberResponse(val result: Result) {

    /** Decoding constructor: bit 1 of [seen] marks result as read; it is required. */
    constructor(seen: Int, result: Result?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, DalnoraLookupBySerialNumberResponseSerializer.descriptor)
            }
            result!!
        }
    )

    /**
     * The looked-up Dalnora: its secrets (required) and, when the server sends them, its color and
     * face ids.
     */
    @Serializable(with = DalnoraLookupBySerialNumberResultSerializer::class)
    class Result(
        val colorId: Long? = null,
        val faceId: Long? = null,
        val secrets: List<Secret>,
    ) {
        /** Decoding constructor: bits 1, 2 and 4 mark color_id, face_id and secrets as read. */
        constructor(seen: Int, colorId: Long?, faceId: Long?, secrets: List<Secret>?) : this(
            if (0 != (seen and 1)) colorId else null,
            if (0 != (seen and 2)) faceId else null,
            kotlin.run {
                if (4 != (seen and 4)) {
                    throwMissingFieldException(seen, 4, DalnoraLookupBySerialNumberResultSerializer.descriptor)
                }
                secrets!!
            }
        )

        /** One secret of the Dalnora, written on the wire as its bare string. */
        @Serializable(with = SecretSerializer::class)
        @JvmInline
        value class Secret(val value: String) {
            override fun toString(): String = "Secret(value=$value)"

            companion object {
                fun serializer(): KSerializer<Secret> = SecretSerializer
            }
        }

        /** A [Secret] written inline as its string, the form of a value class. */
        object SecretSerializer : KSerializer<Secret> {
            override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor(
                "net.dalnora.data.net.response.DalnoraLookupBySerialNumberResponse.Result.Secret",
                String.serializer(),
            )

            override fun serialize(encoder: Encoder, value: Secret) {
                encoder.encodeInline(descriptor).encodeString(value.value)
            }

            override fun deserialize(decoder: Decoder): Secret = Secret(decoder.decodeInline(descriptor).decodeString())
        }

        override fun toString(): String = "Result(colorId=$colorId, faceId=$faceId, secrets=$secrets)"

        companion object {
            /**
             * Serializers of the elements, by element index, built on first use: the two nullable
             * ids and the list of secrets.
             */
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { Long.serializer().nullable },
                lazy(LazyThreadSafetyMode.PUBLICATION) { Long.serializer().nullable },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SecretSerializer) },
            )

            fun serializer(): KSerializer<Result> = DalnoraLookupBySerialNumberResultSerializer
        }
    }

    override fun toString(): String = "DalnoraLookupBySerialNumberResponse(result=$result)"

    companion object {
        fun serializer(): KSerializer<DalnoraLookupBySerialNumberResponse> = DalnoraLookupBySerialNumberResponseSerializer
    }
}
