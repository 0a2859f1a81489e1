// The plugin's descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package nz

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Two required elements: "source" at index 0 and "dalnora_id" at index 1. Used for both
 * ring_dalnora and ring_dalnora_stop in NetPushMessage.
 */
object RingDalnoraSerializer : GeneratedSerializer<RingDalnora> {
    override val descriptor: SerialDescriptor

    init {
        // 2 is the element count, matching the two addElement calls; neither element is optional.
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("net.dalnora.data.pushmessage.net.model.NetPushMessage.RingDalnora", this, 2)
        pluginGeneratedSerialDescriptor.addElement("source", isOptional = false)
        pluginGeneratedSerialDescriptor.addElement("dalnora_id", isOptional = false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: RingDalnora) {
        val serialDesc = descriptor
        val structure = encoder.beginStructure(serialDesc)
        val source = value.source
        // source is written as a plain string with no null path, since the property is non-null.
        structure.encodeStringElement(serialDesc, 0, source)
        // dalnora_id is written as a primitive long, so it is always present in the output.
        structure.encodeLongElement(serialDesc, 1, value.dalnoraId)
        structure.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): RingDalnora {
        val serialDesc = descriptor
        val structure = decoder.beginStructure(serialDesc)
        var source: String? = null
        // Starts at 0, so a missing "dalnora_id" cannot be detected from the value alone. Only bit
        // 1 of the mask shows that it was read.
        var dalnoraId = 0L
        var reading = true
        // Value 1 marks source and value 2 marks dalnora_id; reading both gives 3, and an object
        // with only source gives 1.
        var seen = 0
        while (reading) {
            when (val index = structure.decodeElementIndex(serialDesc)) {
                -1 -> reading = false
                0 -> {
                    // A repeated key overwrites the earlier value, since these primitive decoders
                    // take no previous value.
                    source = structure.decodeStringElement(serialDesc, 0)
                    seen = seen or 1
                }
                1 -> {
                    dalnoraId = structure.decodeLongElement(serialDesc, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(serialDesc)
        // The call passes source, mask and id in that order, unlike RingDevice where the mask
        // comes first; the mask lets the constructor see whether dalnora_id was read despite the 0
        // default.
        return RingDalnora(source, seen, dalnoraId)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // String then Long, matching indices 0 and 1; both are non-nullable because both elements
        // are required.
        return arrayOf(StringSerializer, LongSerializer)
    }
}
