@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.GetDalnoraColorsResponseSerializer
import app.model2.NetDalnoraColorSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** Answer of the colors request: every Dalnora color the server knows, under "result". */
@Serializable(with = GetDalnoraColorsResponseSerializer::class)
class GetDalnoraColorsResponse(val result: List<NetDalnoraColor>) {

    /** Decoding constructor: result (bit 1) is required. */
    constructor(seen: Int, result: List<NetDalnoraColor>?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, GetDalnoraColorsResponseSerializer.descriptor)
            }
            result!!
        }
    )

    /**
     * One color: its id, the main and secondary RGB values, its internal name and the name shown
     * to users. All five are required.
     */
    @Serializable(with = NetDalnoraColorSerializer::class)
    class NetDalnoraColor(
        val id: Long,
        val rgb: Long,
        val rgbSecondary: Long,
        val name: String,
        val friendlyName: String,
    ) {
        /** Decoding constructor: bits 1 to 16 mark the five elements as read. */
        constructor(seen: Int, id: Long, rgb: Long, rgbSecondary: Long, name: String?, friendlyName: String?) : this(
            kotlin.run {
                if (31 != (seen and 31)) {
                    throwMissingFieldException(seen, 31, NetDalnoraColorSerializer.descriptor)
                }
                id
            },
            rgb,
            rgbSecondary,
            name!!,
            friendlyName!!,
        )

        override fun toString(): String =
            "NetDalnoraColor(id=$id, rgb=$rgb, rgbSecondary=$rgbSecondary, name=$name, friendlyName=$friendlyName)"

        companion object {
            fun serializer(): KSerializer<NetDalnoraColor> = NetDalnoraColorSerializer
        }
    }

    override fun toString(): String = "GetDalnoraColorsResponse(result=$result)"

    companion object {
        /** Serializers of the fields, by element index; result is a list of colors. */
        @JvmField
        val serializers: Array<Lazy<KSerializer<List<NetDalnoraColor>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NetDalnoraColorSerializer) }
        )

        fun serializer(): KSerializer<GetDalnoraColorsResponse> = GetDalnoraColorsResponseSerializer
    }
}
