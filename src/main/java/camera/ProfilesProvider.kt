package camera

/**
 * Gives the encoder profiles of a camera by quality; hasProfile tells whether there are any.
 */
interface ProfilesProvider {
    fun hasProfile(quality: Int): Boolean

    fun getProfile(quality: Int): EncoderProfiles?
}
