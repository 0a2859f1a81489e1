@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

object MiroZaRouteSerializer : GeneratedSerializer<MiroZa> {
    /**
     * The element name dalnoraId is the field key in the encoded form. Renaming it stops earlier
     * encoded values from decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.MiroZa", this, 1)
            .apply { addElement("dalnoraId", isOptional = false) }

    override fun serialize(
        encoder: Encoder,
        value: MiroZa,
    ) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = DalnoraIdSerializer,
            value = value.dalnoraId,
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MiroZa {
        var hasDalnoraId = true
        var seenFlags = 0
        var dalnoraId: DalnoraId? = null

        // Shadows the parameter. endStructure must be called on this composite decoder.
        val decoder = decoder.beginStructure(descriptor)
        // Loops until decodeElementIndex returns -1, meaning no more elements. Any index other
        // than 0 throws UnknownFieldException.
        while (hasDalnoraId) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> hasDalnoraId = false
                // A repeated dalnoraId is decoded again with the earlier value passed in. Bit 0 of
                // seenFlags records the read. If the field is absent, dalnoraId stays null and
                // flags stays 0.
                0 -> {
                    dalnoraId =
                        decoder.decodeSerializableElement(
                            descriptor,
                            index,
                            DalnoraIdSerializer,
                            dalnoraId,
                        )
                    seenFlags = 1
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)

        if (seenFlags != 1) {
            throwMissingFieldException(seenFlags, 1, descriptor)
        }
        return MiroZa(
            dalnoraId = dalnoraId!!,
        )
    }

    /**
     * Order must match element indices: index 0 is dalnoraId.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer)
}
