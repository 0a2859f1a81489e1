@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.remote

import app.model3.AlarmDto
import app.model3.DeviceInfoDto
import app.model3.NetDalnoraSerializer
import app.model3.NetRenewalSerializer
import app.net.model.NetLocation
import app.net.model.NetLocationSerializer
import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Handles only id, data, location and renewal of a tracker whose nested objects changed. Only id
 * is required; each child is written only when present.
 */
object NetItemChildrenOnlySerializer : GeneratedSerializer<NetDalnoraChildrenOnly> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.userstate.NetDalnoraChildrenOnly",
            this,
            4
        ).apply {
            addElement("id", false)
            addElement("data", true)
            addElement("location", true)
            addElement("renewal", true)
        }

    override fun serialize(encoder: Encoder, value: NetDalnoraChildrenOnly) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.id)
            if (shouldEncodeElementDefault(descriptor, 1) || value.data != null) {
                encodeNullableSerializableElement(descriptor, 1, NetDalnoraSerializer, value.data)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.location != null) {
                encodeNullableSerializableElement(descriptor, 2, NetLocationSerializer, value.location)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.renewal != null) {
                encodeNullableSerializableElement(descriptor, 3, RenewalSerializer, value.renewal)
            }
        }
    }

    override fun deserialize(decoder: Decoder): NetDalnoraChildrenOnly = decoder.decodeStructure(descriptor) {
        var isDone = false
        // Bits: 0x1 id, 0x2 data, 0x4 location, 0x8 renewal. Only 0x1 is required.
        var seen = 0
        var id = 0L
        var data: DeviceInfoDto? = null
        var location: NetLocation? = null
        var renewal: AlarmDto? = null
        while (!isDone) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    id = decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    data = decodeNullableSerializableElement(descriptor, 1, NetDalnoraSerializer, data)
                    seen = seen or 0x2
                }
                2 -> {
                    location = decodeNullableSerializableElement(descriptor, 2, NetLocationSerializer, location)
                    seen = seen or 0x4
                }
                3 -> {
                    renewal = decodeNullableSerializableElement(descriptor, 3, RenewalSerializer, renewal)
                    seen = seen or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        if ((seen and 0x1) != 0x1) {
            throwMissingFieldException(seen, 0x1, descriptor)
        }
        NetDalnoraChildrenOnly(id, data, location, renewal)
    }

    /**
     * Order must match the descriptor: id, data, location, renewal.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        NetDalnoraSerializer.nullable,
        NetLocationSerializer.nullable,
        RenewalSerializer.nullable
    )

    /** NetRenewalSerializer as the library's serializer of AlarmDto, as NetDalnoraSerializer is for DeviceInfoDto. */
    private object RenewalSerializer : KSerializer<AlarmDto> {
        override val descriptor: SerialDescriptor
            get() = NetRenewalSerializer.d()

        override fun serialize(encoder: Encoder, value: AlarmDto) {
            NetRenewalSerializer.a(b_2.of(encoder), value)
        }

        override fun deserialize(decoder: Decoder): AlarmDto =
            NetRenewalSerializer.b(io.c_2.of(decoder)) as AlarmDto
    }
}
