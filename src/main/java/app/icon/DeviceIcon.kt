package app.icon

/**
 * Icon shown for a device (a phone or another non-dalnora item), the counterpart of o00.DalnoraIcon.
 */
abstract class DeviceIcon
