@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalnora.detail2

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
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Serializer of [DetailFindHub]: dalnoraId (through DalnoraIdSerializer) and startedFrom (by
 * constant name), both required.
 */
@OptIn(InternalSerializationApi::class)
internal object DetailFindHubSerializer : GeneratedSerializer<DetailFindHub> {
    /** StartedFrom is encoded by its constant name, so renaming a constant breaks stored routes. */
    private val startedFromSerializer: KSerializer<StartedFrom> = createSimpleEnumSerializer(
        "net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom",
        StartedFrom.values()
    )

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.app.ui.mainscreen.item.detail.dalnora.findhub.DalnoraDetailFindHubRoute.DetailFindHub",
            this,
            2
        ).apply {
            addElement("dalnoraId", false)
            addElement("startedFrom", false)
        }

    override fun serialize(encoder: Encoder, value: DetailFindHub) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
        output.encodeSerializableElement(descriptor, 1, startedFromSerializer, value.startedFrom)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DetailFindHub {
        var dalnoraId: DalnoraId? = null
        var startedFrom: StartedFrom? = null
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
                    startedFrom = input.decodeSerializableElement(descriptor, 1, startedFromSerializer, startedFrom)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both elements are required.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return DetailFindHub(dalnoraId!!, startedFrom!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer, startedFromSerializer)
}
