package api.dto

import kotlinx.serialization.Serializable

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
)
