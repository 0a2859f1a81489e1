package app.devicedetail

import net.dalnora.app.R

/**
 * What the device detail button shows: the child view with [viewId], enabled or not. Ringing
 * needs the network, so offline the ring button stays shown but disabled.
 */
enum class DeviceDetailButtonState(val viewId: Int, val isEnabled: Boolean) {
    START_DEVICE_RING(R.id.ringDeviceButton, true),
    START_DEVICE_RING_OFFLINE(R.id.ringDeviceButton, false),
    SHARE_DEVICE(R.id.shareDeviceButton, true),
}
