package net.dalnora.app.fcm

import com.google.gson.annotations.SerializedName

/**
 * Shared by the ringDalnora and ringDalnoraStop fields of DalnoraPushMessage.
 */
data class RingDalnora(val source: String,
                       @SerializedName("dalnora_id")
                       val dalnoraId: Long)
