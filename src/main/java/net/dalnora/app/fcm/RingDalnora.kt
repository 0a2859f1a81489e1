package net.dalnora.app.fcm

import com.google.a.a.c_2

/**
 * Shared by the ringDalnora and ringDalnoraStop fields of DalnoraPushMessage.
 */
data class RingDalnora(val source: String,
                       @c_2(a = "dalnora_id")
                       val dalnoraId: Long)
