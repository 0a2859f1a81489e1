/*
 * Serializable model holding one device name; its companion returns NetDeviceDataSerializer as the
 * serializer.
 */
package app.net.model

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable
class NetDeviceData(val name: String) {
    companion object {
        fun serializer(): KSerializer<NetDeviceData> = NetDeviceDataSerializer
    }
}
