/*
 * Reads and writes the ObvoRia route as a structure with one required element, dalnoraId, whose
 * encoding is delegated to DalnoraIdSerializer. serialize opens the structure, writes element 0
 * and closes it. deserialize loops over the indices the decoder reports until DECODE_DONE and
 * records in a bit mask whether dalnoraId arrived. Only after that check does it build the route.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalnora.add

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

object ObvoRiaSerializer : GeneratedSerializer<ObvoRia> {
    /**
     * The serial name stays fixed, whatever package the class lives in.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.AddDalnoraRoute.ObvoRia", this, 1).apply {
        addElement("dalnoraId",false)
    }

    public override fun serialize(encoder: Encoder, value: ObvoRia): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor,0,DalnoraIdSerializer,value.dalnoraId)
        compositeEncoder.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): ObvoRia {
        var dalnoraId: DalnoraId? = null
        var flag: Boolean = true
        var index: Int = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        while(flag) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            // Index 0 is dalnoraId; any other index ends decoding with UnknownFieldException
            // rather than being skipped.
            when(elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    dalnoraId = compositeDecoder.decodeSerializableElement(descriptor,0,DalnoraIdSerializer,dalnoraId)
                    index = index or 0b00000001
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required
        if ((index and 0b00000001) != 0b00000001) throwMissingFieldException(index, 0b00000001, descriptor)
        return ObvoRia(dalnoraId!!)
    }

    public override fun childSerializers() : Array<KSerializer<*>> = arrayOf<KSerializer<*>>(DalnoraIdSerializer)
}
