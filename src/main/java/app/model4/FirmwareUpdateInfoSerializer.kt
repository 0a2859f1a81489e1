/*
 * Turns FirmwareUpdateRouteInfo into a one-element structure and back, and hands the dalnoraId
 * value to DalnoraIdSerializer. serialize, deserialize and childSerializers all share the
 * descriptor built in init, so its element name and index 0 must match what serialize writes and
 * what deserialize expects. Decoding gathers the value and a presence bit. It then leaves the
 * missing-element check to the route class's bitmask constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model4

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Reads and writes the single dalnoraId element at index 0.
 */
internal object FirmwareUpdateInfoSerializer : GeneratedSerializer<FirmwareUpdateRouteInfo> {
    override val descriptor: SerialDescriptor

    override fun serialize(encoder: Encoder, value: FirmwareUpdateRouteInfo) {
        val structure = encoder.beginStructure(this.descriptor)
        structure.encodeSerializableElement(
            this.descriptor, 0,
            DalnoraIdSerializer,
            value.dalnoraId
        )
        structure.endStructure(this.descriptor)
    }

    override fun deserialize(decoder: Decoder): FirmwareUpdateRouteInfo {
        val structure = decoder.beginStructure(descriptor)
        var flagRead = 0
        var dalnoraId: DalnoraId? = null
        do {
            // Formats may deliver elements in any order or not at all. The loop stops only when
            // decodeElementIndex returns -1 (DECODE_DONE), so empty input leaves flagRead at 0.
            val elementIndex = structure.decodeElementIndex(descriptor)
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    throw UnknownFieldException(elementIndex)
                }
                // On a repeated key, the earlier value is passed in as the old one and the later
                // result replaces it. Setting bit 0 a second time changes nothing.
                dalnoraId =
                    structure.decodeSerializableElement(
                        descriptor,
                        0,
                        DalnoraIdSerializer,
                        dalnoraId
                    ) as DalnoraId?
                flagRead = flagRead or 1
            }
        } while (elementIndex != -1)
        structure.endStructure(descriptor)
        // Bit 0 of flagRead records that dalnoraId was present. The constructor throws if it was
        // not.
        return FirmwareUpdateRouteInfo(
            flagRead,
            dalnoraId
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DalnoraIdSerializer)
    }

    init {
        // Passing this ties the descriptor's element descriptors to childSerializers(). The count
        // 1 must equal the number of addElement calls below.
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("net.dalnora.app.ui.firmwareupdate.FirmwareUpdateRoute.Info", this, 1)
        // false makes dalnoraId required, so input without it fails to decode.
        pluginGeneratedSerialDescriptor.addElement("dalnoraId", false)
        descriptor = pluginGeneratedSerialDescriptor
    }
}
