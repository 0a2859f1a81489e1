package net.dalnora.app.fcm

import com.google.gson.annotations.SerializedName

/**
 * ringDevice and ringDeviceStop share RingDevice, ringDalnora and ringDalnoraStop share
 * RingDalnora; DalnoraPushMessageContainer.isValid checks only call.
 */
data class DalnoraPushMessage(
        val call: String?,
        val message: String?,
        @SerializedName("message_id")
        val messageId: Long,
        @SerializedName("user_id")
        val userId: Long,
        @SerializedName("device_id")
        val deviceId: Long,
        @SerializedName("requested_at")
        val requestedAt: Long,
        val type: String?,
        val status: String?,
        @SerializedName("ring_device")
        val ringDevice: RingDevice,

        @SerializedName("ring_device_stop")
        val ringDeviceStop: RingDevice,
        @SerializedName("ring_dalnora")
        val ringDalnora: RingDalnora,
        @SerializedName("ring_dalnora_stop")
        val ringDalnoraStop: RingDalnora)
