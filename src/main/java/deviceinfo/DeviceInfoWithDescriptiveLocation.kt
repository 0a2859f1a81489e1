/*
 * Pairs a DeviceInfo with an AuthCallback location, and equality compares both by value.
 */
package deviceinfo

import app.device3.DeviceInfo

data class DeviceInfoWithDescriptiveLocation(
    override val itemInfo: DeviceInfo,
    override val descriptiveLocation: AuthCallback
) : DeviceInfoWithLocationType
