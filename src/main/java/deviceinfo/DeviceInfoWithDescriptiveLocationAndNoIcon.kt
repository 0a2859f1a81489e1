/*
 * Lets a DeviceInfo with a location fill DalnoraInfoWithIconAndLocationType, with icon defaulting
 * to UnitValue.unit.
 */
package deviceinfo

import app.device3.DeviceInfo
import app.lazy.UnitValue

data class DeviceInfoWithDescriptiveLocationAndNoIcon(
    override val itemInfo: DeviceInfo,
    override val descriptiveLocation: AuthCallback,
    override val icon: UnitValue = UnitValue.unit
) : DalnoraInfoWithIconAndLocationType
