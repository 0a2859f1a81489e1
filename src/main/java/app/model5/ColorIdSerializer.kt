@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model5

import app.update.AppUpdateListener
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer of ColorId under the same serial name as DalnoraColorId, with the single required
 * element longId; a missing longId is reported through ColorId's own constructor.
 */
object ColorIdSerializer : GeneratedSerializer<Any>, AppUpdateListener {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.domain.chipolocolor.DalnoraColorId", this, 1).apply {
        addElement("longId", false)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, (value as ColorId).longId)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Any {
        var longId = 0L
        var seen = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (true) {
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    longId = compositeDecoder.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return ColorId(seen, longId)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Long.serializer())
}
