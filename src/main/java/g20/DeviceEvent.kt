package g20

import net.dalnora.domain.device.DeviceId

/**
 * An event that concerns one device of the user, named by [deviceId].
 */
interface DeviceEvent {
    val deviceId: DeviceId
}
