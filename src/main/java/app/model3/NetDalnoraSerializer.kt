package app.model3

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * NetDeviceSerializer as the library's serializer of DeviceInfoDto, for the response serializers
 * that nest a tracker: the same descriptor and form, written and read by NetDeviceSerializer.
 */
object NetDalnoraSerializer : KSerializer<DeviceInfoDto> {
    override val descriptor: SerialDescriptor
        get() = NetDeviceSerializer.d()

    override fun serialize(encoder: Encoder, value: DeviceInfoDto) {
        NetDeviceSerializer.a(b_2.of(encoder), value)
    }

    override fun deserialize(decoder: Decoder): DeviceInfoDto =
        NetDeviceSerializer.b(io.c_2.of(decoder)) as DeviceInfoDto
}
