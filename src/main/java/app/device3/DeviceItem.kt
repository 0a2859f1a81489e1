package app.device3

import net.dalnora.domain.dalnora.DalnoraId

/**
 * A tracker offered in a device chooser. Two items stand for the same device when their ids are
 * equal.
 */
interface DeviceItem {
    val id: DalnoraId
}
