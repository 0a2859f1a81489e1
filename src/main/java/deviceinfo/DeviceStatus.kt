package deviceinfo

import app.map.MapConfigRequest
import deviceinfo.ShareState
import net.dalnora.domain.item.ItemId

/**
 * An entry of the device list (a tag or a phone): what the list, the map and the detail screens
 * read from either kind.
 */
interface DeviceStatus {
    val id: ItemId
    val name: String
    val shared: ShareState
    val location: MapConfigRequest?
    val position: Int
}
