package deviceinfo

/**
 * One entry of the device list flow. [item] is the entry itself (a tag or a phone, read by the
 * main screen for its archived flag); [status] is its current status, by which lists drop hidden
 * devices.
 */
interface DeviceHolder {
    val status: Any?

    fun item(): Any?
}
