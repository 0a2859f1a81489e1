@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.net.model.NetLocation
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * data and location are nullable but have no default, so by default their keys must appear, even
 * if only as null. Property names follow the wire keys written by UpdateTagParametersSerializer.
 */
@Serializable
data class DeviceUpdateRequest (
    val mac: String? = null,
    val secret: String? = null,
    val firmwareVersion: String,
    val fingerprintHashedAccountKey: String? = null,
    val provisionedState: Byte,
    val batteryLevel: Short,
    val ringtoneId: Short,
    val ringLed: Int,
    val connectedUserId: Long,
    val connectedDeviceId: Long,
    val bleConnected: Long,
    val lastSeenAt: Long,
    val batteryEmpty: Long,
    val data: DeviceRequest?,
    val location: NetLocation?
) {
    /**
     * Deserialization path. Every element except mac, secret and fp_hashed_account_key (bits
     * 0x1, 0x2 and 0x8) is required, giving the mask 0x7FF4; an absent optional string keeps its
     * default of null.
     */
    constructor(
        seen: Int,
        mac: String?,
        secret: String?,
        firmwareVersion: String?,
        fingerprintHashedAccountKey: String?,
        provisionedState: Byte,
        batteryLevel: Short,
        ringtoneId: Short,
        ringLed: Int,
        connectedUserId: Long,
        connectedDeviceId: Long,
        bleConnected: Long,
        lastSeenAt: Long,
        batteryEmpty: Long,
        data: DeviceRequest?,
        location: NetLocation?,
    ) : this(
        kotlin.run {
            if (0x7FF4 != (seen and 0x7FF4)) {
                throwMissingFieldException(seen, 0x7FF4, UpdateTagParametersSerializer.descriptor)
            }
            if ((seen and 0x1) == 0) null else mac
        },
        if ((seen and 0x2) == 0) null else secret,
        firmwareVersion!!,
        if ((seen and 0x8) == 0) null else fingerprintHashedAccountKey,
        provisionedState,
        batteryLevel,
        ringtoneId,
        ringLed,
        connectedUserId,
        connectedDeviceId,
        bleConnected,
        lastSeenAt,
        batteryEmpty,
        data,
        location
    )
}
