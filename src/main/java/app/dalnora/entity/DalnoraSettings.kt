package app.dalnora.entity

/**
 * Firmware version reported by a tracker, in three slots: major, minor and patch. The third slot
 * carries the firmware build number, read as [build]; [versionMajor] and [versionMinor] read the
 * first two slots.
 */
data class DalnoraSettings(
    @JvmField val major: Int,
    @JvmField val minor: Int,
    @JvmField val patch: Int,
) {
    val build: Int
        get() = patch

    val versionMajor: Int
        get() = major

    val versionMinor: Int
        get() = minor

    override fun toString(): String = "$major.$minor.$patch"
}
