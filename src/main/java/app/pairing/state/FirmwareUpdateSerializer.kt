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
object FirmwareUpdateSerializer : GeneratedSerializer<FirmwareUpdate> {
    /**
     * The single element, dalnoraId, is required and sits at index 0. The serial name, not the
     * Kotlin package, is the identity this descriptor reports.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.FirmwareUpdate",
        this,
        1,
    ).apply {
        addElement("dalnoraId", false)
    }

    override fun serialize(
        encoder: Encoder,
        value: FirmwareUpdate,
    ) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // dalnoraId has no default and is always encoded through DalnoraIdSerializer.
        compositeOutput.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = DalnoraIdSerializer,
            value = value.dalnoraId,
        )
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FirmwareUpdate {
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
                    // With one element only, assigning 0x1 records dalnoraId as seen just as
                    // or-ing would.
                    bitMask0 = 0x1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(serialDesc)
        // "dalnoraId" is required
        if ((bitMask0 and 0x1) != 0x1) {
            // This fires when the input carries no dalnoraId, for instance an empty object.
            throwMissingFieldException(bitMask0, 0x1, serialDesc)
        }
        // The !! is safe at this point, since bit 0x1 follows an assignment of dalnoraId.
        return FirmwareUpdate(
            dalnoraId = dalnoraId!!,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            DalnoraIdSerializer,
        )
}
