package o60

import a6.HuffmanNode
import okhttp3.internal.http2.Huffman
import okio.Buffer
import okio.ByteString.Companion.toByteString

/**
 * The HPACK Huffman code (RFC 7541, appendix B) for the 256 byte values: [codes] and their bit
 * [lengths] for encoding, and the [root] of the decoding tree. The code is read from OkHttp's
 * encoder, so both agree bit for bit.
 */
object HuffmanCodec {

    @JvmField
    val codes = IntArray(256)

    @JvmField
    val lengths = ByteArray(256)

    @JvmField
    val root = HuffmanNode()

    init {
        for (symbol in 0 until 256) {
            // Eight copies fill whole bytes, so the encoded byte count is the code's bit length.
            val bitCount = Huffman.encodedLength(ByteArray(8) { symbol.toByte() }.toByteString())
            val encoded = Buffer()
            Huffman.encode(byteArrayOf(symbol.toByte()).toByteString(), encoded)
            var bits = 0L
            val byteCount = encoded.size.toInt()
            repeat(byteCount) { bits = (bits shl 8) or (encoded.readByte().toLong() and 0xff) }
            // The last byte is padded with one bits after the code.
            codes[symbol] = (bits ushr (byteCount * 8 - bitCount)).toInt()
            lengths[symbol] = bitCount.toByte()
            addCode(symbol, codes[symbol], bitCount)
        }
    }

    private fun addCode(symbol: Int, code: Int, codeBitCount: Int) {
        var accumulatorBitCount = codeBitCount
        var node = root
        // Full bytes of the code walk down inner nodes, creating them as needed.
        while (accumulatorBitCount > 8) {
            accumulatorBitCount -= 8
            val childIndex = (code ushr accumulatorBitCount) and 0xff
            val children = node.children!!
            var child = children[childIndex]
            if (child == null) {
                child = HuffmanNode()
                children[childIndex] = child
            }
            node = child
        }
        // The last 1 to 8 bits: every byte that starts with them leads to the terminal, which
        // records how many of that byte's bits it used.
        val shift = 8 - accumulatorBitCount
        val start = (code shl shift) and 0xff
        val end = 1 shl shift
        node.children!!.fill(HuffmanNode(symbol, accumulatorBitCount), start, start + end)
    }
}
