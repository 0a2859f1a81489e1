package camera

/**
 * The encoder profiles of one camera quality: recommended duration and file format, and its
 * audio and video profiles.
 */
interface EncoderProfiles {
    fun durationSeconds(): Int

    fun fileFormat(): Int

    fun audioProfiles(): List<*>

    fun videoProfiles(): List<*>
}
