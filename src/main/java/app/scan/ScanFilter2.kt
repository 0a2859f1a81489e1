/*
 * Scan filter criteria made up of a service UUID, service data and an address, each of them
 * optional.
 */
package app.scan

import android.os.ParcelUuid
import bluetooth.BluetoothAddress

data class ScanFilter2(val serviceUuid: ParcelUuid? = null,
                       val serviceData: ServiceData? = null,
                       val address: BluetoothAddress? = null) {

    init {

        // The require call throws IllegalArgumentException when all three are null, so
        // ScanFilter2() built with only defaults fails.
        require(!(serviceUuid == null && serviceData == null && address == null)) { "At least one of serviceUuid, serviceData or address must be set." }
    }

    override fun toString(): String {

        return "ScanFilter(serviceUuid=$serviceUuid, serviceData=$serviceData, address=$address)"
    }
}
