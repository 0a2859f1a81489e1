package a6

/**
 * Node of the HPACK Huffman decoding tree. An inner node has 256 [children], one per next byte
 * of input; a terminal has none and gives [symbol], which used [terminalBitCount] bits of it.
 */
class HuffmanNode private constructor(
    @JvmField val children: Array<HuffmanNode?>?,
    @JvmField val symbol: Int,
    @JvmField val terminalBitCount: Int,
) {
    /** An inner node. */
    constructor() : this(arrayOfNulls(256), 0, 0)

    /** A terminal for [symbol], whose code ends [bits] bits (1 to 8) into its last byte. */
    constructor(symbol: Int, bits: Int) : this(null, symbol, bits)
}
