/*
 * Carries a device id and its new name, which CustomizeDeviceCallback writes into the name
 * preference.
 */
package app.devicesettings

import net.dalnora.domain.device.DeviceId

data class DeviceNameChange(
        val deviceId: DeviceId,
        val name: String
) : SharingEvent() {
    override fun toString(): String {
        return "CustomizeDeviceInfo(id=" + deviceId + ", name=" + name + ")"
    }
}
