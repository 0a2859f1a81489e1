/*
 * Serializable holder of sixteen properties. Most nullable ones default to null and may be
 * omitted, but model is nullable with no default, so it must still be supplied.
 */
package api.dto

import app.net.model.SensorReading
import kotlinx.serialization.Serializable

@Serializable
internal class DalnoraRecord(
    val lastSeenAt: Long? = null,
    val nickname: String? = null,
    val mac: String,
    val secret: String,
    val hardwareVersion: String,
    val fwVersion: String,
    val imageUrl: String? = null,
    val batteryLevel: Short,
    val flags: Int,
    val signalStrength: Int,
    val productCode: Byte,
    val region: Short,
    val mode: Short,
    val model: TrackerData?,
    val location: SensorReading? = null,
    val updatedAt: Long? = null,
)
