package device

/**
 * Firmware version of a tracker as major.minor.build. Versions order by major, then minor, then
 * build.
 */
data class FirmwareVersion(
    val major: Int,
    val minor: Int,
    val build: Int,
) : Comparable<FirmwareVersion> {

    override fun compareTo(other: FirmwareVersion): Int =
        compareValuesBy(this, other, FirmwareVersion::major, FirmwareVersion::minor, FirmwareVersion::build)

    override fun toString(): String = "$major.$minor.$build"
}
