package net.dalnora.model.net.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.dalnora.model.net.data.NetLocation

/**
 * Full record sent inside AddDalnoraRequest. location and createdAt default to null. Gson drops
 * null fields unless serializeNulls is set, so those keys can vanish from the body.
 */
data class DalnoraParams(
    @Expose
    val id: Long,
    @Expose
    @SerializedName("vendor_id")
    val vendorId: Long,
    @Expose
    val mac: String?,
    @Expose
    val secret: String,
    @Expose
    @field:SerializedName("hardware_version")
    val hardwareVersion: String,
    @Expose
    @field:SerializedName("firmware_version")
    val firmwareVersion: String,
    @Expose
    @field:SerializedName("color_id")
    val colorId: Int,
    @Expose
    @field:SerializedName("face_id")
    val faceId: Int,
    @Expose
    val temperature: Short,
    @Expose
    @field:SerializedName("battery_level")
    val batteryLevel: Short,
    @Expose
    @SerializedName("ringtone_id")
    val ringtoneId: Long,
    @Expose
    val data: DalnoraDataParams,
    @Expose
    val location: NetLocation? = null,
    @Expose
    @SerializedName("created_at")
    val createdAt: Long? = null,
)
