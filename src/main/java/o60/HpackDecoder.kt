package o60

import a6.HuffmanNode
import java.io.IOException
import java.util.ArrayList
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.Source as HeaderBlockSource
import okio.buffer

@Suppress("unused")
class HpackDecoder(source: HeaderBlockSource) {
    val source: BufferedSource = source.buffer()
    var tableSize = 0
    var entryCount = 0

    val dynamicTable = ArrayList<HeaderEntry>()
    /**
     * Filled from the end: the newest entry is at headIndex + 1 and the oldest is in the last
     * slot.
     */
    var dynamicEntries = arrayOfNulls<HeaderEntry>(8)
    var headIndex = dynamicEntries.size - 1

    var maxTableSize = 4096


    /**
     * Evicts the oldest entries in the dynamic table until at least *bytes* bytes are freed or
     * the table is empty, and returns how many entries were evicted.
     */
    fun evictEntries(bytes: Int): Int {
        var bytesToFree = bytes
        var evictedEntries = 0
        if (bytesToFree > 0) {
            // Determine how many entries must be removed.
            var j = dynamicEntries.size - 1
            while (j >= headIndex && bytesToFree > 0) {
                bytesToFree -= dynamicEntries[j]!!.size
                tableSize -= dynamicEntries[j]!!.size
                entryCount--
                evictedEntries++
                j--
            }
            // Move entries to make room for the new entries.
            System.arraycopy(
                dynamicEntries, headIndex + 1, dynamicEntries, headIndex + 1 + evictedEntries,
                entryCount
            )
            // Survivors moved up by evictedEntries. For example, with size 8 and slots 5 to 7 in
            // use, evicting one moves 5 and 6 to 6 and 7.
            headIndex += evictedEntries
            return evictedEntries
        }
        return evictedEntries
    }

    fun getEntry(index: Int): ByteString {
        if (index >= 0 && index <= HpackStaticTable.entries.size - 1) {
            return HpackStaticTable.entries[index].name
        } else {
            // Past the static table, index S (its size) reads the newest dynamic entry at
            // headIndex + 1.
            val dynamicTableIndex = headIndex + 1 + (index - HpackStaticTable.entries.size)
            if (dynamicTableIndex < 0 || dynamicTableIndex >= dynamicEntries.size) {
                throw IOException("Header index too large ${index + 1}")
            }
            return dynamicEntries[dynamicTableIndex]!!.name
        }
    }

    fun insertEntry(entry: HeaderEntry) {
        dynamicTable.add(entry)
        val delta = entry.size
        // If delta is bigger than maxTableSize, intentionally flush existing entries to empty the
        // dynamic table.
        if (delta > maxTableSize) {
            dynamicEntries.fill(null)
            headIndex = dynamicEntries.size - 1
            entryCount = 0
            tableSize = 0
            return
        }

        // If delta bytes will take us over the current maximum size, evict entries to
        // make room.
        val bytesToEvict = tableSize + delta - maxTableSize
        evictEntries(bytesToEvict)
        // Ensure we have a slot for the new entry.
        if (entryCount + 1 > dynamicEntries.size) {
            // Need to grow the table
            val newTable = arrayOfNulls<HeaderEntry>(dynamicEntries.size * 2)
            // Old entries fill the upper half, so growing 8 to 16 leaves them in slots 8 to 15
            // with headIndex 7.
            System.arraycopy(dynamicEntries, 0, newTable, dynamicEntries.size, dynamicEntries.size)
            headIndex = dynamicEntries.size - 1
            dynamicEntries = newTable
        }
        // Writes then decrements, keeping the newest entry at the lowest occupied index.
        dynamicEntries[headIndex--] = entry
        entryCount++
        tableSize += delta
    }

    /** Read a byte string from the source, optionally Huffman-decoding the data. */
    fun readHeaderString(): ByteString {
        val req = source.readByte().toInt()
        // The high bit marks Huffman coding; the low seven bits start the length.
        val huffmanDecode = (req and 0x80) == 0x80
        val len = readVarInt(req and 0xff, 0x7f).toLong()
        if (huffmanDecode) {
            val buffer = Buffer()
            // Walk the Huffman tree, emitting a symbol at each terminal node.
            val root = HuffmanCodec.root
            var node = root
            var accumulator = 0
            var bitCount = 0
            var read = 0L
            while (read < len) {
                val byteIn = this.source.readByte().toInt() and 0xff
                accumulator = (accumulator shl 8) or byteIn
                bitCount += 8
                while (bitCount >= 8) {
                    val children = (node.children as Array<HuffmanNode?>?)!!
                    // The top eight unconsumed bits pick a child; bits above bitCount are never
                    // read.
                    node = children[(accumulator ushr (bitCount - 8)) and 0xff]!!
                    if (node.children == null) {
                        buffer.writeByte(node.symbol)
                        // A terminal consumes only its own code length, leaving the rest for the
                        // next symbol.
                        bitCount -= node.terminalBitCount
                        node = root
                    } else {
                        bitCount -= 8
                    }
                }
                read++
            }
            // Emits leftover symbols only while a full code fits, so trailing padding ends the
            // loop.
            while (bitCount > 0) {
                val children = (node.children as Array<HuffmanNode?>?)!!
                val terminal = children[(accumulator shl (8 - bitCount)) and 0xff]!!
                val terminalBits = terminal.terminalBitCount
                if (terminal.children != null || terminalBits > bitCount) {
                    break
                }
                buffer.writeByte(terminal.symbol)
                bitCount -= terminalBits
                node = root
            }
            return buffer.readByteString(buffer.size)
        } else {
            return this.source.readByteString(len)
        }
    }

    /*
     * returns the next int with the given prefix length. prefixMask must equal
     * (1 << n) - 1
     */
    fun readVarInt(firstByte: Int, prefixMask: Int): Int {
        var result = prefixMask.toLong()
        if ((firstByte and prefixMask) < prefixMask) {
            return firstByte and prefixMask
        } else {
            var shift = 0
            while (true) {
                val b = this.source.readByte().toInt()
                // Seven bits per byte, lowest first. With mask 31, the bytes 31, 0x9A, 0x0A give
                // 31 + 26 + 1280 = 1337.
                result += (b and 0x7f).toLong() shl shift
                if (result > Int.MAX_VALUE) {
                    throw IOException("HPACK integer overflow")
                }
                if ((b and 0x80) == 0) return result.toInt()
                shift += 7
                // Allows at most five continuation bytes.
                if (shift > 28) {
                    throw IOException("HPACK integer overflow")
                }
            }
        }
    }
}
