package app.ui.screens

/**
 * A vendor runtime version "kind.minor.patch" with an optional "-description", as the version
 * sources of this package (ScreenHelpers.getCurrentVersion) report it. Two versions are of the
 * same kind when their major numbers match.
 */
class RuntimeVersion(
    @JvmField val kind: Int,
    @JvmField val minor: Int,
    @JvmField val patch: Int,
    @JvmField val description: String,
) {
    override fun toString(): String =
        if (description.isEmpty()) "$kind.$minor.$patch" else "$kind.$minor.$patch-$description"

    override fun equals(other: Any?): Boolean =
        other is RuntimeVersion && kind == other.kind && minor == other.minor && patch == other.patch

    override fun hashCode(): Int = (kind * 31 + minor) * 31 + patch

    companion object {
        private val PATTERN = Regex("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")

        /** Parses a reported version string; null when there is none or it is not of that form. */
        @JvmStatic
        fun fromApiVersion(version: String?): RuntimeVersion? {
            if (version == null) return null
            val match = PATTERN.matchEntire(version) ?: return null
            val (major, minor, patch, description) = match.destructured
            return RuntimeVersion(major.toInt(), minor.toInt(), patch.toInt(), description)
        }
    }
}
