package cache

/**
 * Lower-case hex digits and the shared buffer safe keys are written into (two characters per
 * byte of a SHA-256 digest); callers lock the buffer while filling and copying it.
 */
object HexChars {
    @JvmField
    val digits: CharArray = "0123456789abcdef".toCharArray()

    @JvmField
    val buffer: CharArray = CharArray(64)
}
