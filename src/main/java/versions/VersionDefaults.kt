package versions

import device.FirmwareVersion

/** Default versions of the database migrations. */
object VersionDefaults {
    /**
     * Firmware version stored when an old firmware_version cannot be converted; the same 2.0.0 the
     * later migration step (messaging.i_2 kind 15) fills into empty fw_version values.
     */
    @JvmField
    val DEFAULT_FIRMWARE = FirmwareVersion(2, 0, 0)
}
