/*
 * Scan hit holding the device, rssi, the advertised service UUIDs and service data keyed by UUID.
 * Two results are equal when device and rssi match, and services and serviceData are ignored.
 */
package app.scan

import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid

class ScanResult2(val device: BluetoothDevice, val rssi: Int, val services: List<ParcelUuid?>, val serviceData: Map<ParcelUuid?, ByteArray?>) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ScanResult2

        if (device != other.device) return false
        if (rssi != other.rssi) return false

        return true
    }

    override fun hashCode(): Int {

        // Hashes the same two fields that equals checks, so equal results hash alike. For example,
        // device hash 10 with rssi -60 gives 31*10-60 = 250.
        var result = device.hashCode()

        result = 31 * result + rssi

        return result
    }

    override fun toString(): String {

        return "ScanResult(device=" + device +
                ", rssi=" + rssi +
                ", services=" + services +
                ", serviceData=" + serviceData +
                ")"
    }
}
