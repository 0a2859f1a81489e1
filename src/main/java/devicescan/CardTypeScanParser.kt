/*
 * Recognises a scanned device by a three-byte model number at the start of its Fe2c service data.
 * The number is looked up in four fixed ID sets, and a match yields a FastPair session provider
 * carrying the device's address and the matching FastPairModel. Data shorter than three bytes, a
 * missing entry or an unknown number gives null.
 */
package devicescan

import android.bluetooth.BluetoothAdapter
import app.data.connection.FastPair
import app.data.connection.SessionProvider
import app.scan.ScanResult2
import bluetooth.BluetoothAddress
import ble.uuids.ServiceUuidFe2c
import device.FastPairModel

class CardTypeScanParser : AuthError {
    companion object {
        val POP_IDS = setOf(
            0x5E4A46,
            0xF31E34,
            0xD68353,
            0xA05281,
            0x1407F4,
            0x74BEB9
        )

        val LOOP_IDS = setOf(
            0xE9D4E4,
            0x84978F,
            0xD815F2,
            0xB36B82,
            0x4E7C13,
            0x1FC93B,
        )

        val CARD_IDS = setOf(
            0xED7E00,
        )

        val LOOP_MERCEDES_BENZ_IDS = setOf(
            0xE0F4FF,
        )

    }

    override fun parse(scanResult: ScanResult2): SessionProvider? {
        val serviceDataByte = scanResult.serviceData[ServiceUuidFe2c.serviceUuid]
        if (serviceDataByte != null && serviceDataByte.size >= 3) {
            val firstByte = serviceDataByte[0].toInt()
            val secondByte = serviceDataByte[1].toInt()
            val thirdByte = serviceDataByte[2].toInt()
            // This builds a big-endian 24-bit value. Masking with 0xFF undoes the sign extension
            // of toInt, so the bytes ED 7E 00 give 0xED7E00 rather than a negative number.
            val model = ((firstByte and 0xFF) shl 16) or
                    ((secondByte and 0xFF) shl 8) or
                    (thirdByte and 0xFF)

            // The sets are checked in this order, and the first set holding the number decides the
            // model.
            val type = when {
                LOOP_IDS.contains(model) -> FastPairModel.Loop
                POP_IDS.contains(model) -> FastPairModel.Pop
                CARD_IDS.contains(model) -> FastPairModel.Card
                LOOP_MERCEDES_BENZ_IDS.contains(model) -> FastPairModel.LoopMercedesBenz
                else -> null
            }
            if (type == null) {
                return null
            }

            val address = scanResult.device.address
            return FastPair(newBluetoothAddress(address), type)
        }
        return null
    }

    /**
     * Throws IllegalArgumentException when the platform rejects the address, and that exception
     * escapes parse to its caller.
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
