/*
 * Turns a BLE scan result into a session provider using one of four payload layouts, chosen by the
 * constructor's type. Kind 0 checks a legacy service's data prefix against two keys, 1 reads model
 * and MAC bytes from a pair of services, 2 decodes a hex device name, and any other value reads a
 * 13-byte versioned payload. Every branch returns null at the first mismatch and builds its result
 * with the scanned device's address.
 */
package devicescan

import android.bluetooth.BluetoothAdapter
import android.util.Log
import app.data.connection.AppleFindMy
import app.data.connection.ProtocolV3OrV4
import app.data.connection.ProtocolV5
import app.data.connection.SessionProvider
import app.logging.Logger2
import app.scan.ScanResult2
import ble.uuids.LegacyServiceUuids
import ble.uuids.ServiceUuidPair
import bluetooth.BluetoothAddress
import model.DeviceKey

class DeviceScanParser(private val type: Int) : AuthError {
    @OptIn(ExperimentalStdlibApi::class)
    override fun parse(scanResult: ScanResult2): SessionProvider? {
        return when (type) {
            0 -> {
                val serviceUuid = LegacyServiceUuids.serviceUuid
                if (!scanResult.services.contains(serviceUuid)) {
                    return null
                }

                // A listed service that has no data is rejected as well.
                val serviceData = scanResult.serviceData[serviceUuid]
                if (serviceData == null) {
                    return null
                }

                val keyPrimary = LegacyServiceUuids.keyPrimary
                // copyOf truncates longer data and zero-pads shorter data to the key's length, so
                // only the leading bytes are compared with either key.
                val serviceDataMatches = serviceData.copyOf(keyPrimary.size).contentEquals(keyPrimary) ||
                        serviceData.copyOf(LegacyServiceUuids.keySecondary.size).contentEquals(LegacyServiceUuids.keySecondary)
                if (!serviceDataMatches) {
                    return null
                }

                val address = scanResult.device.address
                newBluetoothAddress(address).let { AppleFindMy(it) }
            }
            1 -> {
                val serviceData = scanResult.serviceData
                val services = scanResult.services

                // Both services must be advertised. The data of the first is optional, while the
                // second's data is required.
                if (!services.contains(ServiceUuidPair.firstServiceUuid) ||
                    !services.contains(ServiceUuidPair.secondServiceUuid)
                ) {
                    return null
                }

                val serviceDetailsContent = serviceData[ServiceUuidPair.firstServiceUuid]
                val modelId: UInt?
                val manufacturerId: UInt?

                if (serviceDetailsContent != null && serviceDetailsContent.size == 4) {
                    // Exactly four bytes give two big-endian 16-bit values: 12 34 00 07 yields
                    // color 0x1234 (4660) and face 7. Any other length leaves both values null.
                    modelId = (((serviceDetailsContent[0].toInt() and 0xFF) shl 8) or (serviceDetailsContent[1].toInt() and 0xFF)).toUInt()
                    manufacturerId = (((serviceDetailsContent[2].toInt() and 0xFF) shl 8) or (serviceDetailsContent[3].toInt() and 0xFF)).toUInt()
                } else {
                    modelId = null
                    manufacturerId = null
                }

                // The MAC address is carried in the last six bytes
                val macAddressContent =
                    serviceData[ServiceUuidPair.secondServiceUuid]?.takeIf { it.size >= 9 }?.let { content ->
                        content.copyOfRange(content.size - 6, content.size)
                    } ?: return null

                val address = scanResult.device.address
                newBluetoothAddress(address).let {
                    ProtocolV3OrV4(
                        id = macAddressContent,
                        bluetoothAddress = it,
                        color = modelId,
                        face = manufacturerId,
                        hasPlatformSupport = true
                    )
                }
            }
            2 -> {
                val services = scanResult.services
                val device = scanResult.device
                val deviceName = device.name

                // The name must be an uppercase 'C' followed by twelve hex digits of either case,
                // so the slices below hold only hex digits.
                val matchesDeviceNameFormat = deviceName != null && deviceName.length == 13 && deviceName.startsWith("C", ignoreCase = false) &&
                        deviceName.substring(1).all { isHexDigit(it) }
                // Unlike kind 1, this kind requires the second service to be absent.
                val hasCorrectServices = services.contains(ServiceUuidPair.firstServiceUuid) &&
                        !services.contains(ServiceUuidPair.secondServiceUuid)

                if (!matchesDeviceNameFormat || !hasCorrectServices) {
                    return null
                }

                // Characters 5 to 12 become the four-byte id, and characters 1 to 4 become two
                // model bytes: the name C0102AABBCCDD gives color 1, face 2 and id AA BB CC DD.
                val macAddressContent = deviceName.substring(5).hexToByteArray()
                val modelData = deviceName.substring(1, 5).hexToByteArray()
                val modelNumber = (modelData[0].toInt() and 0xFF).toUInt()
                val manufacturerNumber =
                    (modelData.get(1).toInt() and 0xFF).toUInt()

                val address = device.address
                newBluetoothAddress(address).let {
                    ProtocolV3OrV4(
                        id = macAddressContent,
                        bluetoothAddress = it,
                        color = modelNumber,
                        face = manufacturerNumber,
                        hasPlatformSupport = false
                    )
                }
            }
            else -> {
                if (scanResult.services.contains(ServiceUuidPair.firstServiceUuid).not()) {
                    return null
                }

                val content = scanResult.serviceData[ServiceUuidPair.firstServiceUuid]
                    ?: return null
                // The payload must be exactly 13 bytes: byte 0 is a payload type, bytes 1 to 4 are
                // single values, and bytes 5 to 12 are the key.
                if(content.size != 13){
                    return null
                }

                val payloadType = content[0]
                // Only payload type 0x01 is decoded. Any other type is logged at WARN when that
                // level is enabled, and then rejected.
                if (payloadType != 0x01.toByte()) {
                    if (Logger2.isLoggable(Log.WARN)) {
                        Logger2.log(Log.WARN, "Unsupported payload type: $payloadType", null)
                    }
                    return null
                }

                val timerEstimatedByte = content[1]
                val timerUnknownByte = content[2]
                val unknownByte = content[3]
                val macId = content[4]
                // The end index of copyOfRange is exclusive, so this takes the last eight bytes.
                val authTag = content.copyOfRange(5, 13)
                val publicKey = DeviceKey.fromBytes(authTag)

                val address = scanResult.device.address
                // The first header byte is passed as an unsigned Int from 0 to 255, and bytes 3
                // and 4 are passed as UByte.
                newBluetoothAddress(address).let { bluetoothAddress ->
                    ProtocolV5(
                        publicKey,
                        bluetoothAddress,
                        timerEstimatedByte.toInt() and 0xFF,
                        unknownByte.toUByte(),
                        macId.toUByte(),
                    )
                }
            }
        }
    }

    /**
     * Accepts ASCII digits and the letters a to f in either case; any other character is rejected.
     */
    private fun isHexDigit(c: Char): Boolean =
        c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F'

    /**
     * This is the same address check as in the card-type parser. A rejected address throws
     * IllegalArgumentException out of parse, which also stops CompositeScanParser's loop.
     */
    private fun newBluetoothAddress(address: String): BluetoothAddress {
        var isValid = true
        try {
            isValid = BluetoothAdapter.checkBluetoothAddress(address)
        } catch (e: RuntimeException) {
            // An address the platform cannot check is accepted as it is
        }
        if (!isValid) {
            throw IllegalArgumentException("Invalid Bluetooth address: $address")
        }
        return BluetoothAddress(address)
    }
}
