/*
 * Gson model of a record with ids, MAC, version, colour, battery, connection and timestamp fields,
 * plus nested data, location and renewal objects. Gson fills the fields by reflection, and
 * @SerializedName maps snake_case JSON keys. Private setters leave other code read-only access.
 * equals, hashCode and toString cover every field, nested objects included, so two parsed copies
 * compare by content as far as the nested classes allow.
 */
package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NetDalnora {

    /**
     * JSON keys that are absent leave the defaults: 0 for numbers and null for strings and nested
     * objects.
     */
    @Expose
    var id: Long = 0
        private set

    @Expose
    var version: Long = 0
        private set

    @Expose
    @SerializedName("vendor_id")
    var vendorId: Long = 0
        private set

    @Expose
    @SerializedName("user_id")
    var userId: Long = 0
        private set

    @Expose
    var mac: String? = null
        private set

    @Expose
    var secret: String? = null
        private set

    @Expose
    @SerializedName("hardware_version")
    var hardwareVersion: String? = null
        private set

    @Expose
    @SerializedName("firmware_version")
    var firmwareVersion: String? = null
        private set

    @Expose
    @SerializedName("color_id")
    var colorId: Int = 0
        private set

    @Expose
    @SerializedName("face_id")
    var faceId: Int = 0
        private set

    @Expose
    var temperature: Short = 0
        private set

    @Expose
    @SerializedName("battery_level")
    var batteryLevel: Short = 0
        private set

    @Expose
    @SerializedName("ringtone_id")
    var ringtoneId: Long = 0
        private set

    @Expose
    @SerializedName("connected_user_id")
    var connectedUserId: Long = 0
        private set

    @Expose
    @SerializedName("connected_device_id")
    var connectedDeviceId: Long = 0
        private set

    /**
     * Held as an Int, so equals and hashCode use the numeric value from JSON.
     */
    @Expose
    @SerializedName("ble_connected")
    var bleConnected: Int = 0
        private set

    @Expose
    @SerializedName("last_seen_at")
    var lastSeenAt: Long = 0
        private set

    @Expose
    @SerializedName("created_at")
    var createdAt: Long = 0
        private set

    /**
     * Compared with NetDalnoraData.equals, which checks content.
     */
    @Expose
    var data: NetDalnoraData? = null
        private set

    @Expose
    var location: NetLocation? = null
        private set

    @Expose
    var renewal: NetRenewal? = null
        private set


    /**
     * Fields are checked in declaration order, and the first mismatch returns false. Keep this
     * list in step with hashCode so that equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetDalnora) return false

        if (id != other.id) return false
        if (version != other.version) return false
        if (vendorId != other.vendorId) return false
        if (userId != other.userId) return false
        if (mac != other.mac) return false
        if (secret != other.secret) return false
        if (hardwareVersion != other.hardwareVersion) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (colorId != other.colorId) return false
        if (faceId != other.faceId) return false
        if (temperature != other.temperature) return false
        if (batteryLevel != other.batteryLevel) return false
        if (ringtoneId != other.ringtoneId) return false
        if (connectedUserId != other.connectedUserId) return false
        if (connectedDeviceId != other.connectedDeviceId) return false
        if (bleConnected != other.bleConnected) return false
        if (lastSeenAt != other.lastSeenAt) return false
        if (createdAt != other.createdAt) return false
        if (data != other.data) return false
        if (location != other.location) return false
        if (renewal != other.renewal) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, and Int overflow wraps silently.
        // Null adds 0, and Short adds as an Int. Example: with every field at its default, each
        // step is 31*0+0, so the result is 0.
        var result = id.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + vendorId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (mac?.hashCode() ?: 0)
        result = 31 * result + (secret?.hashCode() ?: 0)
        result = 31 * result + (hardwareVersion?.hashCode() ?: 0)
        result = 31 * result + (firmwareVersion?.hashCode() ?: 0)
        result = 31 * result + colorId
        result = 31 * result + faceId
        result = 31 * result + temperature
        result = 31 * result + batteryLevel
        result = 31 * result + ringtoneId.hashCode()
        result = 31 * result + connectedUserId.hashCode()
        result = 31 * result + connectedDeviceId.hashCode()
        result = 31 * result + bleConnected
        result = 31 * result + lastSeenAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        // Nested objects contribute their own hashCode, matching their use in equals.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (renewal?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Nested objects appear through their own toString.
        return "NetDalnora(id=$id, version=$version, vendorId=$vendorId, userId=$userId, mac=$mac, secret=$secret, hardwareVersion=$hardwareVersion, firmwareVersion=$firmwareVersion, colorId=$colorId, faceId=$faceId, temperature=$temperature, batteryLevel=$batteryLevel, ringtoneId=$ringtoneId, connectedUserId=$connectedUserId, connectedDeviceId=$connectedDeviceId, bleConnected=$bleConnected, lastSeenAt=$lastSeenAt, createdAt=$createdAt, data=$data, location=$location, renewal=$renewal)"
    }


}
