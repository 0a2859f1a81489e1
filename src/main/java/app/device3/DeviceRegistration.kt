package app.device3

import app.map.Locatable
import app.map.MapConfigRequest
import app.user.UserId
import net.dalnora.domain.device.DeviceId

// uuid and osVersion are required on construction but are not kept.
class DeviceRegistration(
    val deviceId: DeviceId,
    uuid: String,
    val owner: UserId,
    val osName: String,
    osVersion: String,
    val model: String,
    val name: String,
    val position: Int,
    val uiTheme: UiTheme,
    val isVisibleOnMap: Boolean,
    override val location: MapConfigRequest?,
) : Locatable
