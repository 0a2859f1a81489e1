package app.devicedetail

/**
 * What the device detail's state button asks of its screen: the share button opens the device's
 * sharing. The ring button reaches the screen (a DeviceDetailFragment) directly.
 */
interface DeviceDetailCallback {
    fun shareDevice()
}
