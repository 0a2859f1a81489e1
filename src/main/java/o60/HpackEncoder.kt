/*
 * Encodes header entries into an HPACK header block written to sink. writeHeaders looks each
 * header up in HpackStaticTable and then in the dynamic table, and emits an indexed reference, a
 * name reference with a literal value, or a fully literal entry, using writeInt and writeString.
 * Headers sent with incremental indexing go through insertEntry, which with evictToSize keeps
 * dynamicTable, headIndex, entryCount and tableSizeBytes consistent and within maxTableSize.
 */
package o60

import java.util.ArrayList
import java.util.Arrays
import okio.Buffer
import okio.ByteString

@Suppress("unused")
class HpackEncoder(val sink: Buffer) {

    var minTableSize = Integer.MAX_VALUE
    var maxTableSize = 4096

    var tableSizeBytes = 0
    var entryCount = 0

    /**
     * Entries fill from the end toward index 0: the newest is at headIndex + 1 and the oldest in
     * the last slot.
     */
    var dynamicTable = arrayOfNulls<HeaderEntry>(8)
    var headIndex = dynamicTable.size - 1

    var sizeUpdatePending = false

    /**
     * Evicts the oldest entries in the dynamic table until at least *bytesToFree* bytes are freed
     * or the table is empty.
     *
     * @param bytesToFree the number of bytes to try to free from the dynamic table.
     */
    fun evictToSize(bytesToFree: Int) {
        if (bytesToFree > 0) {
            // Determine how many entries must be removed.
            var j = dynamicTable.size - 1
            var evictedEntries = 0
            var remainingBytes = bytesToFree
            // Evicts from the oldest entry onward; an entry is evicted whole even when it is
            // larger than the bytes still needed.
            while (j >= headIndex && remainingBytes > 0) {
                remainingBytes -= dynamicTable[j]!!.size
                tableSizeBytes -= dynamicTable[j]!!.size
                entryCount--
                evictedEntries++
                j--
            }
            // Move entries to make room for the new entries.
            System.arraycopy(
                dynamicTable, headIndex + 1, dynamicTable, headIndex + 1 + evictedEntries,
                entryCount
            )
            // Clears the vacated front slots. Example: entries in slots 5..7 of 8 with headIndex 4
            // and one eviction: slots 5..6 shift to 6..7, slot 5 is cleared, and headIndex becomes
            // 5.
            Arrays.fill(dynamicTable, headIndex + 1, headIndex + 1 + evictedEntries, null)
            headIndex += evictedEntries
        }
    }

    fun insertEntry(entry: HeaderEntry) {
        val delta = entry.size

        // If delta is bigger than maxTableSize, intentionally flush existing entries to empty the
        // dynamic table.
        if (delta > maxTableSize) {
            // An entry that cannot fit even in an empty table is not stored, and all existing
            // entries are dropped.
            dynamicTable.fill(null, 0, dynamicTable.size)
            headIndex = dynamicTable.size - 1
            entryCount = 0
            tableSizeBytes = 0
            return
        }

        // If delta bytes will take us over the current maximum size, evict entries to
        // make room.
        val bytesToEvict = tableSizeBytes + delta - maxTableSize
        // A zero or negative count leaves the table as it is. Example: 4000 bytes used, delta 200
        // and max 4096 give 104 bytes to evict.
        evictToSize(bytesToEvict)
        // Ensure we have a slot for the new entry.
        if (entryCount + 1 > dynamicTable.size) {
            // Need to grow the table
            val newTable = arrayOfNulls<HeaderEntry>(dynamicTable.size * 2)
            // Old entries move to the upper half of the doubled array, keeping their order, and
            // headIndex points at the last free slot below them.
            System.arraycopy(dynamicTable, 0, newTable, dynamicTable.size, dynamicTable.size)
            headIndex = dynamicTable.size - 1
            dynamicTable = newTable
        }
        dynamicTable[headIndex--] = entry
        entryCount++
        tableSizeBytes += delta
    }

    /**
     * Huffman coding is used only when its byte length, the bit total rounded up (10 bits give 2
     * bytes), is strictly shorter than the raw data; the 0x80 bit of the length prefix marks it.
     */
    fun writeString(data: ByteString) {
        val size = data.size
        var len = 0L
        for (i in 0 until size) {
            val b = data[i].toInt() and 0xFF
            len += HuffmanCodec.lengths[b]
        }
        len = (len + 7) shr 3
        if (len < size) {
            // Encode with huffman if the encoded string is smaller than original
            val out = Buffer()
            var bits: Long = 0
            var n = 0

            for (i in 0 until size) {
                val b = data[i].toInt() and 0xFF
                n += HuffmanCodec.lengths[b]
                bits = bits shl HuffmanCodec.lengths[b].toInt() or
                        HuffmanCodec.codes[b].toLong()
                while (n >= 8) {
                    n -= 8
                    out.writeByte((bits shr n).toInt())
                }
            }
            if (n > 0) {
                // Left-aligns the n leftover bits and sets the remaining low bits to one; for n =
                // 3, 0xFF ushr 3 = 0x1F adds five one bits.
                out.writeByte(((bits shl 8 - n) or (0xFFL ushr n)).toInt())
            }
            val pad = out.readByteString(out.size)
            writeInt(pad.size, 0x7f, 0x80)
            sink.write(pad)
        } else {
            writeInt(size, 0x7f, 0)
            sink.write(data)
        }
    }

    fun writeHeaders(headerBlock: ArrayList<HeaderEntry>) {
        // A pending size update is written before any header: a smaller recorded size first, then
        // maxTableSize, each with a 5-bit prefix under 0x20.
        if (sizeUpdatePending) {
            if (minTableSize < maxTableSize) {
                writeInt(minTableSize, 31, 0x20)
            }
            sizeUpdatePending = false
            minTableSize = Integer.MAX_VALUE
            writeInt(maxTableSize, 31, 0x20)
        }

        val headerBlockSize = headerBlock.size
        for (i in 0 until headerBlockSize) {
            val header = headerBlock[i]
            val name = header.name.toAsciiLowercase()
            val value = header.value
            var headerIndex = -1
            var headerNameIndex = -1

            val staticIndex = HpackStaticTable.indexByName[name]
            if (staticIndex != null) {
                // staticIndex is 0-based and headerNameIndex 1-based; value matches are tried only
                // for positions 2 to 7, against that entry and the next.
                headerNameIndex = staticIndex + 1
                if (2 <= headerNameIndex && headerNameIndex < 8) {
                    if (HpackStaticTable.entries[headerNameIndex - 1].value == value) {
                        headerIndex = headerNameIndex
                    } else if (HpackStaticTable.entries[headerNameIndex].value == value) {
                        headerIndex = headerNameIndex + 1
                    }
                }
            }
            // Dynamic indices follow the static table, so the newest entry gets entries.size + 1.
            // A full match ends the scan, and a name-only match is kept only if none was found
            // yet.
            if (headerIndex == -1) {
                for (j in (headIndex + 1) until dynamicTable.size) {
                    if (dynamicTable[j]!!.name == name) {
                        if (dynamicTable[j]!!.value == value) {
                            headerIndex =
                                HpackStaticTable.entries.size + (j - headIndex)
                            break
                        } else if (headerNameIndex == -1) {
                            headerNameIndex =
                                HpackStaticTable.entries.size + (j - headIndex)
                        }
                    }
                }
            }
            if (headerIndex != -1) {
                writeInt(headerIndex, 0x7f, 0x80)
            } else if (headerNameIndex == -1) {
                sink.writeByte(0x40)
                writeString(name)
                writeString(value)
                insertEntry(header)
            } else {
                // Names starting with PSEUDO_PREFIX, other than NEVER_INDEXED, get a 4-bit-prefix
                // name index and are not added to the table.
                val neverIndexed =
                    (name.rangeEquals(0, HeaderEntry.PSEUDO_PREFIX, 0, HeaderEntry.PSEUDO_PREFIX.size)
                            && HeaderEntry.NEVER_INDEXED != name)
                if (neverIndexed) {
                    writeInt(headerNameIndex, 15, 0)
                    writeString(value)
                } else {
                    writeInt(headerNameIndex, 0x3f, 0x40)
                    writeString(value)
                    insertEntry(header)
                }
            }
        }
    }

    /**
     * Values below prefixMask fit in the prefix. Otherwise the prefix is all ones and value -
     * prefixMask follows in 7-bit groups, low group first, with a continuation bit. Example: 1337
     * with mask 31 writes bits or 31, then 154, then 10.
     */
    fun writeInt(value: Int, prefixMask: Int, bits: Int) {
        if (value < prefixMask) {
            sink.writeByte(bits or value)
            return
        }

        sink.writeByte(bits or prefixMask)
        var valueRemaining = value - prefixMask
        while (valueRemaining >= 0x80) {
            sink.writeByte(valueRemaining and 0x7f or 0x80)
            valueRemaining = valueRemaining ushr 7
        }
        sink.writeByte(valueRemaining)
    }
}
