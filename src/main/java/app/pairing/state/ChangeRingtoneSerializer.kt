@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import app.dalnora.info.DalnoraIdSerializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Encodes ChangeRingtone as a one-element class that holds only dalnoraId.
 */
@OptIn(InternalSerializationApi::class)
object ChangeRingtoneSerializer : GeneratedSerializer<ChangeRingtone> {
    /**
     * Decoding matches this serial name and the element name "dalnoraId". Renaming either breaks
     * data already in that form.
     */
    override val descriptor =
        buildClassSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.ChangeRingtone") {
            element(
                elementName = "dalnoraId",
                descriptor = DalnoraIdSerializer.descriptor,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: ChangeRingtone,
    ) = encoder.encodeStructure(descriptor) {
        // dalnoraId is always written, which is what lets deserialize treat it as required.
        encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = DalnoraIdSerializer,
            value = value.dalnoraId,
        )
    }

    override fun deserialize(decoder: Decoder): ChangeRingtone =
        decoder.decodeStructure(descriptor) {
            // Bit mask of the elements read so far.
            var decodeCount = 0
            var dalnoraId: DalnoraId? = null

            // Any index other than 0 is rejected with UnknownFieldException.
            while (true) when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    dalnoraId =
                        decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = DalnoraIdSerializer,
                            previousValue = dalnoraId,
                        )
                    decodeCount = decodeCount or (1 shl 0)
                }
                else -> throw UnknownFieldException(index)
            }

            // Mask 1 is bit 0. If dalnoraId was never read, a missing-field error is thrown
            // instead of building an instance.
            if ((decodeCount and 1) != 1) {
                throwMissingFieldException(decodeCount, 1, descriptor)
            }

            ChangeRingtone(
                dalnoraId = requireNotNull(dalnoraId),
            )
        }

    /**
     * Must match the single element of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer)
}
