package o60

import okhttp3.internal.http2.Hpack
import okio.ByteString

/** The HPACK static table (RFC 7541, appendix A), as OkHttp holds it. */
object HpackStaticTable {

    /** The 61 static entries; wire index i is entries[i - 1]. */
    @JvmField
    val entries: Array<HeaderEntry> =
        Hpack.STATIC_HEADER_TABLE.map { HeaderEntry(it.name, it.value) }.toTypedArray()

    /** 0-based index of the first static entry with each name. */
    @JvmField
    val indexByName: Map<ByteString, Int> = Hpack.NAME_TO_FIRST_INDEX
}
