package app.firmware

import device.FirmwareVersion

/** The firmware a dalnora runs, as its details report it. */
data class FirmwareInfo(val firmwareVersion: FirmwareVersion)
