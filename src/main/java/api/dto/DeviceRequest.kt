@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Every field lacks a default, so each key must be present when decoding.
 */
@Serializable
data class DeviceRequest (
    val id: Int,
    val name: String,
    val batteryLevel: Int,
    val signalStrength: Int,
    val soundLevel: Int,
    val connectionType: Int,
    val lost: String
) {
    /**
     * Deserialization path: all seven elements are required (bits 0x01 to 0x40), so a missing
     * key throws before the nullable strings are read.
     */
    constructor(
        seen: Int,
        id: Int,
        name: String?,
        batteryLevel: Int,
        signalStrength: Int,
        soundLevel: Int,
        connectionType: Int,
        lost: String?,
    ) : this(
        kotlin.run {
            if (0x7F != (seen and 0x7F)) {
                throwMissingFieldException(seen, 0x7F, UpdateTagDataSerializer.descriptor)
            }
            id
        },
        name!!,
        batteryLevel,
        signalStrength,
        soundLevel,
        connectionType,
        lost!!
    )
}
