@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalnora.detail2

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.InternalSerializationApi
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
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Serializer of [UnusableNewPhoneSubprocess]: dalnoraId (through DalnoraIdSerializer) and
 * dalnoraName, both required.
 */
@OptIn(InternalSerializationApi::class)
internal object UnusableNewPhoneSubprocessSerializer : GeneratedSerializer<UnusableNewPhoneSubprocess> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.app.ui.mainscreen.item.detail.dalnora.findhub.DalnoraDetailFindHubRoute.UnusableNewPhoneSubprocess",
            this,
            2
        ).apply {
            addElement("dalnoraId", false)
            addElement("dalnoraName", false)
        }

    override fun serialize(encoder: Encoder, value: UnusableNewPhoneSubprocess) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
        output.encodeStringElement(descriptor, 1, value.dalnoraName)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UnusableNewPhoneSubprocess {
        var dalnoraId: DalnoraId? = null
        var dalnoraName: String? = null
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    dalnoraId = input.decodeSerializableElement(descriptor, 0, DalnoraIdSerializer, dalnoraId)
                    seen = seen or 1
                }
                1 -> {
                    dalnoraName = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both elements are required.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return UnusableNewPhoneSubprocess(dalnoraId!!, dalnoraName!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer, String.serializer())
}
