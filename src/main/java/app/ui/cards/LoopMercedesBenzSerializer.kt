/*
 * Serializes LoopPartnerEdition, a card style with one Int color, as a structure holding a single
 * required element named color. The Int goes through ColorArgbSerializer, wrapped in ColorArgb on
 * write and read back through argb, so formats see a bare int. The sealed CardStyle serializer
 * pairs this object with LoopPartnerEdition and writes the descriptor's serial name as the type
 * tag. Changing that string therefore changes how stored values are recognised.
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

object LoopMercedesBenzSerializer : GeneratedSerializer<LoopPartnerEdition> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.extrachipolofeatures.ExtraDalnoraFeaturesProduct.LoopMercedesBenz", this, 1).apply {
        addElement("color",false)
    }

    public override fun serialize(encoder: Encoder, value: LoopPartnerEdition): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Element index 0 must match the position given to addElement("color") above.
        compositeEncoder.encodeSerializableElement(descriptor,0,ColorArgbSerializer,ColorArgb(value.color))
        compositeEncoder.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): LoopPartnerEdition {
        var color: ColorArgb? = null
        var flag: Boolean = true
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
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required
        if ((index and 0b00000001) != 0b00000001) throwMissingFieldException(index, 0b00000001, descriptor)
        return LoopPartnerEdition(color!!.argb)
    }

    /**
     * A single entry, matching the one element.
     */
    public override fun childSerializers() : Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ColorArgbSerializer)
}
