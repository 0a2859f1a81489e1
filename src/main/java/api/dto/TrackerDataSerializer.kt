/*
 * Maps TrackerData to a seven-key structure and back. Most wire keys are the property names in
 * snake case, but cydaVex and cydaVexFlashlight go out under ring_phone and ring_phone_flashlight,
 * so renaming either property leaves the wire format unchanged. The index numbers in serialize,
 * deserialize and childSerializers must stay aligned with the addElement order. serialize writes
 * every element in index order. deserialize accepts the keys in any order, marks each one in a bit
 * mask, and builds the object only if all seven were read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TrackerDataSerializer : GeneratedSerializer<TrackerData> {
    /**
     * Indices 0 to 6 here are the indices used by serialize, deserialize and childSerializers, and
     * none of the elements is optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AddDalnoraRequest.DalnoraParameters.Data", TrackerDataSerializer, 7).apply {
        addElement("tag_id", false)
        addElement("name", false)
        addElement("options", false)
        addElement("oor_alerts", false)
        addElement("ring_phone", false)
        addElement("ring_phone_flashlight", false)
        addElement("lost", false)
    }

    override fun serialize(encoder: Encoder, value: TrackerData) {
        val descriptor: SerialDescriptor = TrackerDataSerializer.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.tagId)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeIntElement(descriptor, 2, value.options)
        output.encodeIntElement(descriptor, 3, value.oorAlerts)
        output.encodeIntElement(descriptor, 4, value.cydaVex)
        output.encodeIntElement(descriptor, 5, value.cydaVexFlashlight)
        output.encodeStringElement(descriptor, 6, value.lost)

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TrackerData {
        val descriptor: SerialDescriptor = TrackerDataSerializer.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        // The Int slots start at 0 only so they are definitely assigned. The mask check below
        // ensures that each one was overwritten from input before it is used.
        var tagId = 0
        var name: String? = null
        var options = 0
        var oorAlerts = 0
        var cydaVex = 0
        var cydaVexFlashlight = 0
        var lost: String? = null

        // Bits 0x1 through 0x40 match elements 0 through 6. For example, input without lost ends
        // with seen = 0x3f.
        var seen = 0
        var reading = true
        while (reading) {
            // -1 ends the loop, and any index past 6 throws UnknownFieldException.
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false

                0 -> {
                    tagId = input.decodeIntElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    name = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    options = input.decodeIntElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    oorAlerts = input.decodeIntElement(descriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    cydaVex = input.decodeIntElement(descriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    cydaVexFlashlight = input.decodeIntElement(descriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    lost = input.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }

                else ->
                    throw UnknownFieldException(
                        elementIndex,
                    )
            }
        }
        input.endStructure(descriptor)
        // all seven elements are required
        if ((seen and 0x7f) != 0x7f) {
            // With seen = 0x3f the test fails and throwMissingFieldException reports the unset
            // 0x40 bit. That is why name!! and lost!! below only see decoded strings.
            throwMissingFieldException(seen, 0x7f, descriptor)
        }
        // Named arguments tie each decoded local to its property, so a change in constructor
        // parameter order cannot swap the Int values.
        return TrackerData(
            tagId = tagId,
            name = name!!,
            options = options,
            oorAlerts = oorAlerts,
            cydaVex = cydaVex,
            cydaVexFlashlight = cydaVexFlashlight,
            lost = lost!!,
        )
    }

    /**
     * The order must match the descriptor: Int, String, four Ints, then String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
        )
    }
}
