/*
 * Holds a service UUID built on the Bluetooth base UUID, plus three eight-byte arrays, each a
 * single instance shared by every caller.
 */
package ble.uuids

import android.os.ParcelUuid

object LegacyServiceUuids{
    /** The service UUID */
    val serviceUuid=ParcelUuid.fromString("0000fd44-0000-1000-8000-00805f9b34fb")

    val keyPrimary=byteArrayOf(-115,-82,87,96,-42,-72,89,65)
    val keySecondary=byteArrayOf(-115,-82,87,96,-29,69,29,4)

    val keyFiller=byteArrayOf(1,1,1,1,1,1,1,1)

}
