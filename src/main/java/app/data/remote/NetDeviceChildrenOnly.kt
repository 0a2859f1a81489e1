/*
 * A device entry holding only its id plus optional data and location. Both children default to
 * null when absent.
 */
package app.data.remote

import kotlinx.serialization.KSerializer

import app.net.model.NetDeviceData
import app.net.model.NetLocation
import kotlinx.serialization.Serializable

@Serializable
data class NetDeviceChildrenOnly(
    val id: Long,
    val data: NetDeviceData? = null,
    val location: NetLocation? = null,
) {
    companion object {
        /**
         * Hands out NetDeviceChildrenOnlySerializer to callers that ask the companion for this
         * class's serializer.
         */
        fun serializer(): KSerializer<NetDeviceChildrenOnly> = NetDeviceChildrenOnlySerializer
    }
}
