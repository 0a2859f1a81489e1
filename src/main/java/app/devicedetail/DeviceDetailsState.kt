package app.devicedetail

import app.map.MapConfigRequest
import details.OwnershipState
import deviceinfo.DeviceStatus
import deviceinfo.ShareState
import net.dalnora.domain.device.DeviceId

/**
 * What the device detail screen shows of one device ([DeviceDetailViewModel.deviceDetails]): the
 * device and, for its description line, its model and operating system.
 */
data class DeviceDetailsState(
    val device: DetailDevice,
    val model: String,
    val osName: String,
)

/**
 * One of the user's devices as the detail screen reads it: its registration's id, name and last
 * location, and how the user relates to it ([state]; [shared] as the list's entries carry it).
 */
data class DetailDevice(
    override val id: DeviceId,
    override val name: String,
    override val location: MapConfigRequest?,
    override val position: Int,
    override val shared: ShareState,
    val state: OwnershipState,
) : DeviceStatus
