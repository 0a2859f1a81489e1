/*
 * Holds two service UUIDs, each a 16-bit value on the Bluetooth base UUID.
 */
package ble.uuids

import android.os.ParcelUuid

object ServiceUuidPair{
    val firstServiceUuid=ParcelUuid.fromString("0000fe65-0000-1000-8000-00805f9b34fb")

    val secondServiceUuid=ParcelUuid.fromString("0000fe33-0000-1000-8000-00805f9b34fb")
}
