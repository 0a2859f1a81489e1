package logging

import java.security.MessageDigest

/**
 * Turns identifiers into pseudonymous ones before they go to analytics: the same input always gives
 * the same result, but the identifier itself cannot be read back from it.
 */
object Anonymizer {
    /** The SHA-256 digest of [value] (UTF-8), as lowercase hex. */
    @JvmStatic
    fun anonymize(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}
