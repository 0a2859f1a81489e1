package camera

/**
 * Encoder profiles held as plain values, e.g. ones derived for a quality the device lacks.
 */
class EncoderProfilesData private constructor(
    private val durationSeconds: Int,
    private val fileFormat: Int,
    private val audioProfiles: List<*>,
    private val videoProfiles: List<*>,
) : EncoderProfiles {
    override fun durationSeconds(): Int = durationSeconds

    override fun fileFormat(): Int = fileFormat

    override fun audioProfiles(): List<*> = audioProfiles

    override fun videoProfiles(): List<*> = videoProfiles

    companion object {
        @JvmStatic
        fun create(durationSeconds: Int, fileFormat: Int, audioProfiles: List<*>, videoProfiles: List<*>): EncoderProfilesData {
            return EncoderProfilesData(durationSeconds, fileFormat, audioProfiles, videoProfiles)
        }
    }
}
