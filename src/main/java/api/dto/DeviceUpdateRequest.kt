package api.dto

import app.net.model.SensorReading
import kotlinx.serialization.Serializable

/**
 * state and details are nullable but have no default, so by default their keys must appear, even
 * if only as null.
 */
@Serializable
data class DeviceUpdateRequest (
    val name: String? = null,
    val model: String? = null,
    val fwVersion: String,
    val serialNumber: String? = null,
    val flags: Byte,
    val hardwareVersion: Short,
    val protocolVersion: Short,
    val productId: Int,
    val updatedAt: Long,
    val lastSeen: Long,
    val lastLocationTime: Long,
    val lastConnected: Long,
    val lastRing: Long,
    val state: DeviceRequest?,
    val details: SensorReading?
) {
}
