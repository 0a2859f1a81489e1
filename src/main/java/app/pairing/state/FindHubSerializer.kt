@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
object FindHubSerializer : GeneratedSerializer<FindHub> {
    /**
     * There is one required element, dalnoraId, at index 0. The serial name differs from the
     * Kotlin package and is what the descriptor reports.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.FindHub",
        this,
        1,
    ).apply {
        addElement("dalnoraId", false)
    }

    override fun serialize(
        encoder: Encoder,
        value: FindHub,
    ) {
        // dalnoraId has no default, so it is always written.
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = DalnoraIdSerializer,
            value = value.dalnoraId,
        )
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FindHub {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        var decoding = true
        var bitMask0 = 0
        var dalnoraId: DalnoraId? = null
        while (decoding) {
            when (val index = compositeInput.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }

                0 -> {
                    dalnoraId = compositeInput.decodeSerializableElement<DalnoraId>(
                        descriptor = serialDesc,
                        index = 0,
                        deserializer = DalnoraIdSerializer,
                        previousValue = dalnoraId,
                    )
                    // Only one bit exists, so assigning 0x1 marks dalnoraId as seen just as or-ing
                    // would.
                    bitMask0 = 0x1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(serialDesc)
        // "dalnoraId" is required
        if ((bitMask0 and 0x1) != 0x1) {
            // This is reached when the input has no dalnoraId, e.g. an empty object.
            throwMissingFieldException(bitMask0, 0x1, serialDesc)
        }
        // Bit 0x1 is set only after dalnoraId was assigned, so the !! holds.
        return FindHub(
            dalnoraId = dalnoraId!!,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            DalnoraIdSerializer,
        )
}
