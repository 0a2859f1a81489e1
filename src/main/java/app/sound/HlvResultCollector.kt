/*
 * Builds result maps step by step from packets taken out of a characteristic value. Each collector
 * copies the map it is given, so the caller's map is never changed, and then adds or overwrites
 * entries. collectHlvResults keys the raw packets by handle. collectSoundInfos decodes handle-2
 * packets into a SoundInfo for each RingFeature. combineDeviceInfo only bundles its three
 * arguments.
 */
package app.sound

import app.bonding.state.CharacteristicValue
import app.device3.DeviceInfo
import bx.HlvPacket
import app.icon.DeviceIcon
import app.logging.Logger2
import app.logging.UiHelpers
import ble.uuids.RingFeature
import com.google.android.gms.internal.measurement.x3_2
import deviceinfo.DeviceInfoWithIconAndLocation
import app.location.DeviceLocation
import net.dalnora.domain.dalnora.entity.DalnoraSoundId

fun collectHlvResults(
    prev: Map<Byte, HlvPacket>,
    charValue: CharacteristicValue,
    requestedHandles: List<Byte>
): Map<Byte, HlvPacket> {
    val allHlvs = x3_2.A(charValue.value)
    // Packets with a handle that was not requested are dropped. A later packet with the same
    // handle replaces an earlier one.
    val matchingHlvs = allHlvs.filter { hlv -> requestedHandles.contains(hlv.handle) }
    if (Logger2.isLoggable(3)) {
        Logger2.debugf(
            3,
            "Got hlvs: $allHlvs for requested handles: " +
                    requestedHandles.joinToString("") { UiHelpers.toHexByte(it) } +
                    ", results so far: " +
                    prev.mapKeys { UiHelpers.toHexByte(it.key) },
            null
        )
    }
    // Entries from earlier calls stay in the result unless a new packet has the same handle.
    val result = prev.toMutableMap()
    for (packet in matchingHlvs) {
        result[packet.handle] = packet
    }
    return result
}

fun collectSoundInfos(
    prev: Map<RingFeature, SoundInfo?>,
    charValue: CharacteristicValue,
    requestedTypes: ArrayList<RingFeature>
): Map<RingFeature, SoundInfo?> {
    val allHlvs = x3_2.A(charValue.value)
    // Only handle 2 carries sound info. requestedTypes appears only in the log message.
    val soundInfoHlvs = allHlvs.filter { hlv -> hlv.handle == 2.toByte() }
    if (Logger2.isLoggable(3)) {
        Logger2.debugf(
            3,
            "Got $soundInfoHlvs for requested sound types: $requestedTypes, results so far: $prev",
            null
        )
    }
    val result = prev.toMutableMap()
    for (hlv in soundInfoHlvs) {
        val payload = hlv.payload
        val payloadLen = payload.size.toByte()
        // A two-byte payload holds just the feature code. A ten-byte payload adds the id, the
        // length and the checksum. Any other size throws.
        if (payloadLen != 2.toByte() && payloadLen != 10.toByte()) {
            throw IllegalStateException("Invalid sound info HLV length: ${payload.size.toByte()}".toString())
        }
        // Big-endian 16-bit values; the low byte is read unsigned
        val featureCode = (payload[0].toInt() shl 8 or (payload[1].toInt() and 0xFF)).toShort()
        // For example, payload bytes 0x01 0x02 give code 0x0102 = 258. A code that matches no
        // RingFeature throws, so this call returns nothing.
        val feature = RingFeature.allFeatures.find { it.code == featureCode }
        if (feature == null) {
            throw IllegalArgumentException("Unknown sound type: $featureCode")
        }
        // A two-byte entry marks the feature as reported with no sound info.
        if (payload.size == 2) {
            result[feature] = null
        } else {
            val soundId = DalnoraSoundId((payload[2].toInt() shl 8 or (payload[3].toInt() and 0xFF)).toShort())
            val dataLen = (payload[4].toInt() shl 8 or (payload[5].toInt() and 0xFF)).toShort()
            var crc = 0
            // Bytes 6 to 9 form a big-endian 32-bit checksum. For example, 00 00 01 00 gives 256.
            for (b in payload.sliceArray(6 until 10)) {
                crc = crc shl 8 or (b.toInt() and 0xFF)
            }
            result[feature] = SoundInfo(soundId, dataLen, crc)
        }
    }
    return result
}

fun combineDeviceInfo(
    deviceInfo: DeviceInfo,
    deviceIcon: DeviceIcon,
    deviceLocation: DeviceLocation
): DeviceInfoWithIconAndLocation {
    return DeviceInfoWithIconAndLocation(deviceInfo, deviceIcon, deviceLocation)
}
