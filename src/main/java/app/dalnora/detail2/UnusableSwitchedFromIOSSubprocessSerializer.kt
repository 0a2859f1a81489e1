@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalnora.detail2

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

/** Serializer of [UnusableSwitchedFromIOSSubprocess]: one required element, dalnoraName. */
@OptIn(InternalSerializationApi::class)
internal object UnusableSwitchedFromIOSSubprocessSerializer : GeneratedSerializer<UnusableSwitchedFromIOSSubprocess> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.app.ui.mainscreen.item.detail.dalnora.findhub.DalnoraDetailFindHubRoute.UnusableSwitchedFromIOSSubprocess",
            this,
            1
        ).apply {
            addElement("dalnoraName", false)
        }

    override fun serialize(encoder: Encoder, value: UnusableSwitchedFromIOSSubprocess) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.dalnoraName)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UnusableSwitchedFromIOSSubprocess {
        var dalnoraName: String? = null
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    dalnoraName = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The only element is required.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return UnusableSwitchedFromIOSSubprocess(dalnoraName!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
}
