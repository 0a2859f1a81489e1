/*
 * Serializable location fix holding coordinates, altitude, integer accuracies (serial names h_acc
 * and v_acc), a timestamp and an optional version, with NetLocationSerializer as its serializer.
 */
package app.net.model

import kotlinx.serialization.KSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NetLocation(
    val lat: Double,
    val lng: Double,
    val alt: Double,
    @SerialName("h_acc") val horizontalAccuracy: Int,
    @SerialName("v_acc") val verticalAccuracy: Int,
    val timestamp: Long,
    val version: Long? = null
) {
    companion object {
        fun serializer(): KSerializer<NetLocation> = NetLocationSerializer
    }
}
