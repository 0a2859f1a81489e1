/*
 * Holds a device id with a nullable hardware revision and firmware version; toString labels it
 * DalnoraProperties.
 */
package app.analytics3

import device.FirmwareVersion

data class DeviceProperties(
    val id: String,
    val hwRevision: String?,
    val firmwareVersion: FirmwareVersion?
) {
    override fun toString(): String =
        "DalnoraProperties(id=$id, hwRevision=$hwRevision, firmwareVersion=$firmwareVersion)"
}
