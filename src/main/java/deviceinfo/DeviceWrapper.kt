package deviceinfo

/**
 * One row of the device list: the entry's [status] (by which lists drop hidden devices and the
 * list diff compares rows) and the [extra] shown with it.
 */
interface DeviceWrapper {
    val status: DeviceStatus
    val extra: Any?
}
