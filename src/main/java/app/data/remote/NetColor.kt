package app.data.remote

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing version decodes as 0; two properties map to snake_case JSON keys.
 */
@Serializable
@SerialName("net.dalnora.data.net.response.userstate.NetColor")
class NetColor(
    val id: Int,
    val name: String,
    @SerialName("friendly_name")
    val friendlyName: String,
    val rgb: Long,
    @SerialName("rgb_secondary")
    val rgbSecondary: Long,
    val version: Long = 0L,
) {
    companion object {
        /** The serializer that sync uses for the "colors" list. */
        fun serializer(): KSerializer<NetColor> = NetColorSerializer
    }
}
