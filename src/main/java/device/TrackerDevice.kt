package device

import app.dalnora.entity.SerialNumber
import mac.MacAddress
import net.dalnora.domain.dalnora.DalnoraId

/**
 * A tracker found nearby while it is being added: its Bluetooth address, serial number (if it
 * reports one), hardware and firmware version and protocol generation, and what pairing and the
 * cloud fill in later: the server id, secrets, colour and design (0 while unknown).
 */
class TrackerDevice(
    val bluetoothAddress: MacAddress,
    val serialNumber: SerialNumber?,
    val hardwareVersion: String?,
    val firmwareVersion: FirmwareVersion?,
    private val generation: Int,
    /** Generation 3 trackers that are looked up in the cloud by their address. */
    val usesAddressLookup: Boolean,
) {
    var dalnoraId: DalnoraId? = null

    var secret: ByteArray? = null

    var secondarySecret: ByteArray? = null

    var colorId: Int = 0

    var designId: Int = 0

    fun protocolGeneration(): Int = generation

    override fun toString(): String = "TrackerDevice(address=${bluetoothAddress.value}, serial=$serialNumber)"
}
