package camera

/**
 * EXIF white balance mode. Codes are 1 auto and 2 manual; the EXIF value is the ordinal
 * (0 auto, 1 manual).
 */
object WhiteBalance {
    @JvmStatic
    fun toExifOrdinal(code: Int): Int = code - 1
}
