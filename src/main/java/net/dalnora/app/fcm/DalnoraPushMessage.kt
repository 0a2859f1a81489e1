package net.dalnora.app.fcm

import com.google.a.a.c_2

/**
 * ringDevice and ringDeviceStop share RingDevice, ringDalnora and ringDalnoraStop share
 * RingDalnora; DalnoraPushMessageContainer.isValid checks only call.
 */
data class DalnoraPushMessage(
        val call: String?,
        val message: String?,
        @c_2(a = "message_id")
        val messageId: Long,
        @c_2(a = "user_id")
        val userId: Long,
        @c_2(a = "device_id")
        val deviceId: Long,
        @c_2(a = "requested_at")
        val requestedAt: Long,
        val type: String?,
        val status: String?,
        @c_2(a = "ring_device")
        val ringDevice: RingDevice,

        @c_2(a = "ring_device_stop")
        val ringDeviceStop: RingDevice,
        @c_2(a = "ring_dalnora")
        val ringDalnora: RingDalnora,
        @c_2(a = "ring_dalnora_stop")
        val ringDalnoraStop: RingDalnora)
