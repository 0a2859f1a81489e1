/*
 * Holds an id plus optional data, location and renewal parts, each defaulting to null when the
 * JSON leaves it out.
 */
package app.data.remote

import app.model3.AlarmDto
import app.model3.DeviceInfoDto
import app.net.model.NetLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("net.dalnora.data.net.response.userstate.NetDalnoraChildrenOnly")
data class NetDalnoraChildrenOnly(
    val id: Long,
    val data: DeviceInfoDto? = null,
    val location: NetLocation? = null,
    val renewal: AlarmDto? = null,
)
