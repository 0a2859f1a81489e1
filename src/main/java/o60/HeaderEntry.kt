package o60

import okhttp3.internal.http2.Header
import okio.ByteString

/**
 * One HPACK header field. [size] is what the entry costs in a dynamic table: 32 bytes of overhead
 * plus the lengths of name and value.
 */
class HeaderEntry(@JvmField val name: ByteString, @JvmField val value: ByteString) {

    @JvmField
    val size: Int = 32 + name.size + value.size

    override fun equals(other: Any?): Boolean =
        other is HeaderEntry && name == other.name && value == other.value

    override fun hashCode(): Int = 31 * name.hashCode() + value.hashCode()

    override fun toString(): String = "${name.utf8()}: ${value.utf8()}"

    companion object {
        /** Pseudo-header names start with ':'. */
        @JvmField
        val PSEUDO_PREFIX: ByteString = Header.PSEUDO_PREFIX

        /** The one pseudo-header name the encoder still adds to the dynamic table: ":authority". */
        @JvmField
        val NEVER_INDEXED: ByteString = Header.TARGET_AUTHORITY
    }
}
