package camera

import android.util.Size

/**
 * One video encoding profile of a camera quality: codec, media type, bitrate, frame rate, size,
 * codec profile, bit depth, chroma subsampling and HDR format.
 */
class VideoProfile(
    @JvmField val codec: Int,
    @JvmField val mediaType: String,
    @JvmField val bitrate: Int,
    @JvmField val frameRate: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val profile: Int,
    @JvmField val bitDepth: Int,
    @JvmField val chromaSubsampling: Int,
    @JvmField val hdrFormat: Int,
) {
    fun resolution(): Size = Size(width, height)
}
