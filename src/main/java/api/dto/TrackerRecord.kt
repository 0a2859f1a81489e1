package api.dto

import kotlinx.serialization.KSerializer

import app.net.model.NetLocation
import kotlinx.serialization.Serializable

/**
 * A tracker as sent in AddDalnoraRequest (AddDalnoraRequest.DalnoraParameters). id, serialNumber,
 * fpHashedAccountKey, location and createdAt are optional; the rest must be present on decode.
 */
@Serializable(with = TrackerParametersSerializer::class)
class TrackerRecord(
    val id: Long?,
    val serialNumber: String?,
    val mac: String,
    val secret: String,
    val hardwareVersion: String,
    val fwVersion: String,
    val fpHashedAccountKey: String?,
    val productId: Short,
    val colorId: Int,
    val faceId: Int,
    val provisionedState: Byte,
    val batteryLevel: Short,
    val ringtoneId: Short,
    val data: TrackerData,
    val location: NetLocation?,
    val createdAt: Long?,
) {
    companion object {
        fun serializer(): KSerializer<TrackerRecord> = TrackerParametersSerializer
    }
}
