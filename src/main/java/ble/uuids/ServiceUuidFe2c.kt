package ble.uuids

import java.util.UUID

object ServiceUuidFe2c{
    /**
     * A 16-bit service UUID written out in the Bluetooth base UUID form.
     */
    val serviceUuid=UUID.fromString("0000fe2c-0000-1000-8000-00805f9b34fb")
}
