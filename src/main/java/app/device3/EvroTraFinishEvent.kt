package app.device3

/**
 * The kind of a device entry ([DeviceInfo.type]). The device list compares it to decide how the
 * connection indicator is drawn, and the detail backdrop picks the device picture by it.
 */
interface EvroTraFinishEvent
