package net.dalnora.model.net.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.dalnora.model.net.data.NetLocation

/**
 * Update payload for UpdateDalnoraRequest. Unlike in DalnoraParams, location has no default, so
 * callers must pass it, even as null. bleConnected is sent as a number.
 */
data class UpdatedDalnora(
    @Expose
    val id: Long,
    @Expose
    @SerializedName("vendor_id")
    val vendorId: Long,
    @Expose
    val mac: String?,
    @Expose
    @field:SerializedName("firmware_version")
    val firmwareVersion: String,
    @Expose
    val temperature: Short,
    @Expose
    @field:SerializedName("battery_level")
    val batteryLevel: Short,
    @Expose
    @field:SerializedName("ringtone_id")
    val ringtoneId: Long,
    @Expose
    @field:SerializedName("connected_user_id")
    val connectedUserId: Long,
    @Expose
    @field:SerializedName("connected_device_id")
    val connectedDeviceId: Long,
    @Expose
    @field:SerializedName("ble_connected")
    val bleConnected: Long,
    @Expose
    @field:SerializedName("last_seen_at")
    val lastSeenAt: Long,
    @Expose
    val data: UpdatedDalnoraData,
    @Expose
    val location: NetLocation?,
)
