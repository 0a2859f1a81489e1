package app.dalnora.entity

/** Fast Pair account key stored on a tracker; equal when the key bytes are equal. */
class FastPairAccountKey(val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is FastPairAccountKey && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = "FastPairAccountKey(size=${bytes.size})"

    /**
     * The key as Find Hub identifies the device ("deviceIdentifierType=hashedAccountKey"): the
     * SHA-256 hash of the key bytes in lower-case hex.
     */
    fun deviceIdentifier(): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
