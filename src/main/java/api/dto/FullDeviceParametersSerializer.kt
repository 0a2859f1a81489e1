/*
 * Converts GarleMex to and from a ten-element structure of strings, integers, an optional push
 * token, optional NetDeviceData and a nullable NetLocation. Each property has a fixed element
 * index that serialize, deserialize and childSerializers must share. Decoding fills a local
 * variable for each index and sets a matching bit in seenMask. It then checks all required bits at
 * once before building GarleMex, and unknown indices throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.net.model.NetDeviceData
import app.net.model.NetDeviceDataSerializer
import app.net.model.NetLocation
import app.net.model.NetLocationSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object FullDeviceParametersSerializer :
    GeneratedSerializer<GarleMex> {
    /**
     * The count 10 passed here must equal the number of addElement calls below, since element
     * indices run from 0 to 9.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.request.UpdateDeviceRequest.FullDeviceParameters",
            this,
            10
        ).apply {
            addElement("os_version", false)
            addElement("lang", false)
            // true makes push_token optional: it may be absent on input and, when null, may be
            // skipped on output.
            addElement("push_token", true)
            addElement("battery_level", false)
            addElement("ui_dark_mode", false)
            addElement("app_version", false)
            addElement("manufacturer", false)
            addElement("hidden", false)
            addElement("data", true)
            // location is not optional even though its value can be null, so it must appear on
            // input, possibly as an explicit null.
            addElement("location", false)
        }

    override fun serialize(encoder: Encoder, value: GarleMex) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.osVersion)
        output.encodeStringElement(desc, 1, value.lang)
        // Example: a null pushToken with an encoder that does not encode defaults is left out; a
        // non-null token is always written.
        if (output.shouldEncodeElementDefault(desc, 2) || value.pushToken != null) output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.pushToken)
        output.encodeIntElement(desc, 3, value.batteryLevel)
        output.encodeIntElement(desc, 4, value.uiDarkMode)
        output.encodeIntElement(desc, 5, value.appVersion)
        output.encodeStringElement(desc, 6, value.manufacturer)
        output.encodeIntElement(desc, 7, value.hidden)
        if (output.shouldEncodeElementDefault(
                desc,
                8
            ) || value.data != null
        ) output.encodeNullableSerializableElement(
            desc,
            8,
            NetDeviceDataSerializer,
            value.data
        )
        // Unlike indices 2 and 8, there is no default check here, so location is written every
        // time, null included.
        output.encodeNullableSerializableElement(desc, 9, NetLocationSerializer, value.location)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): GarleMex {
        val desc = descriptor
        var index: Int
        var seenMask = 0
        var osVersion: String? = null
        var lang: String? = null
        var pushToken: String? = null
        // The integer slots start at 0 only as placeholders; the mask check rejects input that
        // leaves any of them unset.
        var batteryLevel = 0
        var uiDarkMode = 0
        var appVersion = 0
        var manufacturer: String? = null
        var hidden = 0
        var data: NetDeviceData? = null
        var location: NetLocation? = null
        val dec = decoder.beginStructure(desc)
        loop@ while (true) {
            index = dec.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    osVersion = dec.decodeStringElement(desc, 0); seenMask = seenMask or (1 shl 0)
                }
                1 -> {
                    lang = dec.decodeStringElement(desc, 1); seenMask = seenMask or (1 shl 1)
                }
                2 -> {
                    // The earlier pushToken is passed as the previous value, so a repeated element
                    // is decoded against what was read before.
                    pushToken = dec.decodeNullableSerializableElement(
                        desc,
                        2,
                        String.serializer(),
                        pushToken
                    ); seenMask = seenMask or (1 shl 2)
                }
                3 -> {
                    batteryLevel = dec.decodeIntElement(desc, 3); seenMask = seenMask or (1 shl 3)
                }
                4 -> {
                    uiDarkMode = dec.decodeIntElement(desc, 4); seenMask = seenMask or (1 shl 4)
                }
                5 -> {
                    appVersion = dec.decodeIntElement(desc, 5); seenMask = seenMask or (1 shl 5)
                }
                6 -> {
                    manufacturer = dec.decodeStringElement(desc, 6); seenMask = seenMask or (1 shl 6)
                }
                7 -> {
                    hidden = dec.decodeIntElement(desc, 7); seenMask = seenMask or (1 shl 7)
                }
                8 -> {
                    // data follows the same pattern as pushToken, and the mask tolerates its
                    // absence because bit 8 is not part of 0x2FB.
                    data = dec.decodeNullableSerializableElement(
                        desc,
                        8,
                        NetDeviceDataSerializer,
                        data
                    ); seenMask = seenMask or (1 shl 8)
                }
                9 -> {
                    location = dec.decodeNullableSerializableElement(
                        desc,
                        9,
                        NetLocationSerializer,
                        location
                    ); seenMask = seenMask or (1 shl 9)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(desc)
        // every element except "push_token" (bit 2) and "data" (bit 8) is required
        if ((seenMask and 0x2FB) != 0x2FB) throwMissingFieldException(seenMask, 0x2FB, desc)
        // Example: input missing hidden leaves bit 7 (128) clear, so seenMask and 0x2FB gives
        // 0x27B rather than 0x2FB, and the check above throws. Once the check passes, all three
        // string slots were assigned by decodeStringElement, so their !! operators hold.
        return GarleMex(
            osVersion!!,
            lang!!,
            pushToken,
            batteryLevel,
            uiDarkMode,
            appVersion,
            manufacturer!!,
            hidden,
            data,
            location
        )
    }

    /**
     * Order matters here: entry n describes element n, and the nullable wrappers at indices 2, 8
     * and 9 match the elements that may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        NetDeviceDataSerializer.nullable,
        NetLocationSerializer.nullable
    )
}
