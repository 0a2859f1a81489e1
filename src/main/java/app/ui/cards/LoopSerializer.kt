/*
 * Serializes the Loop card style, which has a main and a secondary Int color, as a two-element
 * structure. color sits at index 0 and colorSecondary at 1, and both are required. Each Int passes
 * through ColorArgbSerializer wrapped in ColorArgb, so each element is written as a bare int.
 * Decoding accepts the two keys in either order and tracks their arrival in a two-bit mask before
 * building the Loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.cards

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.app.ui.common.ColorArgb

object LoopSerializer : GeneratedSerializer<Loop> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.extrachipolofeatures.ExtraDalnoraFeaturesProduct.Loop", this, 2).apply {
        addElement("color",false)
        addElement("colorSecondary",false)
    }

    public override fun serialize(encoder: Encoder, value: Loop): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor,0,ColorArgbSerializer,ColorArgb(value.color))
        compositeEncoder.encodeSerializableElement(descriptor,1,ColorArgbSerializer,ColorArgb(value.colorSecondary))
        compositeEncoder.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): Loop {
        var color: ColorArgb? = null
        var colorSecondary: ColorArgb? = null
        var flag: Boolean = true
        // Bit 0 records color and bit 1 records colorSecondary.
        var index: Int = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        while(flag) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when(elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    color = compositeDecoder.decodeSerializableElement(descriptor,0,ColorArgbSerializer,color)
                    index = index or 0b00000001
                }
                1 -> {
                    colorSecondary = compositeDecoder.decodeSerializableElement(descriptor,1,ColorArgbSerializer,colorSecondary)
                    index = index or 0b00000010
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required
        if ((index and 0b00000011) != 0b00000011) throwMissingFieldException(index, 0b00000011, descriptor)
        // The arguments go main color first, then secondary; swapping them would exchange the two
        // colors without any error.
        return Loop(color!!.argb, colorSecondary!!.argb)
    }

    /**
     * Two entries, one per element, in descriptor order.
     */
    public override fun childSerializers() : Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ColorArgbSerializer, ColorArgbSerializer)
}
