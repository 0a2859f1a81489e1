/*
 * Holds one 16-bit service UUID expanded onto the Bluetooth base UUID.
 */
package ble.uuids

import android.os.ParcelUuid

object ServiceUuidFe2c{
    val serviceUuid=ParcelUuid.fromString("0000fe2c-0000-1000-8000-00805f9b34fb")
}
