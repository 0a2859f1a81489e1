/*
 * Encodes the PartnerProductPicker route as a structure with a single required string element,
 * groupId. The value is written and read with the format's primitive string calls rather than a
 * nested serializer. deserialize loops on the decoder's element indices until DECODE_DONE, keeps
 * the last groupId seen and marks bit 0 when it arrives. It fails if the bit is still clear after
 * the structure closes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalnora.add

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PartnerProductPickerSerializer : GeneratedSerializer<PartnerProductPicker> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.AddDalnoraRoute.PartnerProductPicker", this, 1).apply {
        addElement("groupId",false)
    }

    public override fun serialize(encoder: Encoder, value: PartnerProductPicker): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor,0,value.groupId)
        compositeEncoder.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): PartnerProductPicker {
        var groupId: String? = null
        var flag: Boolean = true
        var index: Int = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        while(flag) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when(elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // A repeated groupId key overwrites the earlier value, and the bit simply
                    // stays set.
                    groupId = compositeDecoder.decodeStringElement(descriptor,0)
                    index = index or 0b00000001
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required
        if ((index and 0b00000001) != 0b00000001) throwMissingFieldException(index, 0b00000001, descriptor)
        return PartnerProductPicker(groupId!!)
    }

    /**
     * One string entry to match the one element, so the descriptor can describe it.
     */
    public override fun childSerializers() : Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer())
}
