/*
 * Holds one device's display and sharing details as read-only properties; five properties satisfy
 * DeviceStatus, and the rest add type, theme, visibility and owner.
 */
package app.device3

import app.map.MapConfigRequest
import deviceinfo.ShareState
import deviceinfo.DeviceStatus
import net.dalnora.domain.device.DeviceId

data class DeviceInfo(
    override val id: DeviceId,
    override val name: String,
    override val shared: ShareState,
    override val location: MapConfigRequest?,
    override val position: Int,
    val type: EvroTraFinishEvent,
    val uiTheme: UiTheme,
    val isHidden: Boolean,
    val ownerName: String?,
) : DeviceStatus
