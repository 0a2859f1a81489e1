package deviceinfo

import app.device3.DeviceInfo
import app.lazy.UnitValue

/**
 * icon defaults to UnitValue, letting a DeviceInfo stand where DalnoraInfoWithIconType is
 * expected.
 */
data class DeviceInfoWithNoIcon(
    override val itemInfo: DeviceInfo,
    override val icon: UnitValue = UnitValue.unit
) : DalnoraInfoWithIconType
