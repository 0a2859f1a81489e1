// Copies of library internals that no code of the program calls, moved out of HpackEncoder.kt; left out of the build.
package app.flow2

import app.date.DatePattern
import app.input.TimeAgoResult
import app.accessibility.NotificationParams
import app.misc.GeoPoint
import com.google.android.libraries.places.internal.e90
import com.google.android.libraries.places.internal.h90
import com.google.android.libraries.places.internal.qa0
import com.google.android.libraries.places.internal.sa0
import java.util.Arrays

/**
 * Built on a byte sink, writes HPACK header blocks to it.
 * Built on a date pattern, inserts the pattern's delimiters into typed date text.
 */
class HpackEncoder {

    val output: Any                     // Byte sink or date pattern
    var dynamicTable: Any               // Header table or offset mapping
    var maxTableSize: Int = 0           // Bytes held by the header table, or the undelimited date length
    var dynamicTableSize: Int = 0       // Entries in the header table, or the first delimiter offset
    var dynamicTableMaxIndex: Int = 0   // Slot for the next header, or the last delimiter offset

    /**
     * The header table fills from its end toward index 0. dynamicTableMaxIndex is the next free
     * slot, so live entries sit above it, newest first.
     */
    constructor(output: qa0) {
        dynamicTable = arrayOfNulls<e90>(8)
        dynamicTableMaxIndex = 7
        this.output = output
    }

    /**
     * indexOf and lastIndexOf give -1 when the pattern has no delimiter.
     */
    constructor(datePattern: DatePattern) {
        this.output = datePattern
        datePattern.pattern.let {
            dynamicTableSize = it.indexOf(datePattern.delimiter)
            dynamicTableMaxIndex = it.lastIndexOf(datePattern.delimiter)
        }
        maxTableSize = datePattern.rawPattern.length
        dynamicTable = NotificationParams(this, 7)
    }

    // Cuts the text to the date length and adds a delimiter where the pattern has one
    fun formatLimited(input: GeoPoint): TimeAgoResult {
        // counter is the 1-based count of characters kept. Suppose the pattern is dd/MM/yyyy with
        // delimiters at 2 and 5 and a raw length of 8. Then 01022024 gets a delimiter after the
        // 2nd and the 4th character, giving 01/02/2024.
        var counter = 0
        return TimeAgoResult(
            GeoPoint(
                (if (input.text.length > maxTableSize) input.text.substring(0 until maxTableSize) else input.text).fold("") { acc, s ->
                    counter++
                    acc + s + when (counter) {
                        dynamicTableSize -> (output as DatePattern).delimiter
                        dynamicTableMaxIndex - 1 -> (output as DatePattern).delimiter
                        else -> ""
                    }
                }
            ),
            dynamicTable as NotificationParams
        )
    }

    /**
     * Writes each header as an index into the static or dynamic table, as a literal value with an
     * indexed name, or as a new literal name and value that is added to the dynamic table.
     */
    fun writeHeaders(headers: List<e90>) {
        headers.forEach {
            val name = it.a.d()
            val value = it.b
            // Search the static table; only entries 2 to 7 are matched by value too
            var headerIndex = -1
            var nameIndex = -1
            // The static lookup is zero-based, and adding 1 gives the one-based index.
            val staticIndex = h90.c[name] as Int?
            if (staticIndex != null) {
                nameIndex = staticIndex + 1
                // Names in 2..7 each have two neighbouring entries with different values, so both
                // this entry and the next are checked.
                if (nameIndex in 2..7) {
                    if (h90.b[staticIndex].b == value) {
                        headerIndex = nameIndex
                    } else if (h90.b[nameIndex].b == value) {
                        headerIndex = staticIndex + 2
                    }
                }
            }

            if (headerIndex == -1) {
                // Search the dynamic table for name and value, else for the name only
                for (i in dynamicTableMaxIndex + 1 until (dynamicTable as Array<e90?>).size) {
                    if ((dynamicTable as Array<e90?>)[i]!!.a == name) {
                        if ((dynamicTable as Array<e90?>)[i]!!.b == value) {
                            // Dynamic indices follow the 61 static ones
                            headerIndex = i - dynamicTableMaxIndex + 61
                            break
                        }
                        else if (nameIndex == -1) {
                            nameIndex = i - dynamicTableMaxIndex + 61
                        }
                    }
                }

                if(headerIndex != -1) { // Indexed header field
                    // Indexed field: the high bit is set and the index uses a 7-bit prefix.
                    writeIntegerInternal(headerIndex, 0x7f, 0x80)
                }
                else if(nameIndex == -1) { // Literal with a new name, added to the dynamic table
                    (output as qa0).a(0x40)
                    // 0x40 with index 0 marks a new name. The name and value strings follow, and
                    // the pair is then indexed.
                    writeStringLiteralInternal(name)
                    writeStringLiteralInternal(value)
                    addToDynamicTableInternal(it)
                }
                else {                  // Literal value with an indexed name
                    if (name.j(h90.a, h90.a.X.size) && e90.h != name) {
                        // Pseudo-headers other than e90.h are not indexed
                        writeIntegerInternal(nameIndex, 0xf, 0x0)
                        writeStringLiteralInternal(value)
                    } else {
                        // The 0x40 flag with a 6-bit prefix adds the header to the dynamic table.
                        writeIntegerInternal(nameIndex, 0x3f, 0x40)
                        writeStringLiteralInternal(value)
                        addToDynamicTableInternal(it)
                    }
                }

            }
            else { // Static match: write the index only
                writeIntegerInternal(headerIndex, 0x7f, 0x80)
            }
        }
    }

    /**
     * A value below the prefix mask fits in one byte. Otherwise the prefix is filled with ones and
     * the rest follows in 7-bit groups, low first, with 0x80 marking a continuation. For example,
     * 200 with mask 0x7f and flags 0x80 gives 0xff then 0x49. A value equal to the mask gives the
     * mask byte followed by 0x00.
     */
    fun writeIntegerInternal(value: Int, bitmask: Int, flags: Int) {
        val d = output as qa0
        if (value < bitmask) {
            d.a(flags or value)
            return
        }
        
        value.let {
            d.a(flags or bitmask)
            var v = it - bitmask
            while (v >= 0x80) {
                d.a(0x80 or (v and 0x7f))
                v = v ushr 7
            }
            d.a(v)
        }
    }
    fun writeStringLiteralInternal(bytes: sa0) {
        // The 0x00 flag leaves the top bit of the length prefix clear.
        writeIntegerInternal(bytes.f(), 0x7f, 0x00)
        bytes.i(output as qa0, bytes.f())
    }

    fun addToDynamicTableInternal(entry: e90) {
        // entry.c is taken as the entry's size in bytes. An entry bigger than 4096 empties the
        // whole table and is not added.
        val maxAddress = 4096
        val entrySize = entry.c
        if (entrySize > maxAddress) {
            Arrays.fill(dynamicTable as Array<e90?>, null)
            dynamicTableMaxIndex = (dynamicTable as Array<e90?>).size - 1
            dynamicTableSize = 0
            maxTableSize = 0
            return
        }

        val headIndex = dynamicTableMaxIndex
        // The oldest entries, at the end of the array, are evicted until the new entry fits. With
        // 4000 bytes held and an entry of 200, at least 104 bytes are freed.
        var bytesToRemove = maxTableSize + entrySize - maxAddress
        var entriesToRemove = 0
        if (bytesToRemove > 0) {
            run {
                var j = (dynamicTable as Array<e90?>).size - 1
                while (j >= headIndex && bytesToRemove > 0) {
                    val tableEntrySize = (dynamicTable as Array<e90?>)[j]!!.c
                    bytesToRemove -= tableEntrySize
                    maxTableSize -= tableEntrySize
                    dynamicTableSize--
                    entriesToRemove++
                    j--
                }
            }
            // Moves the remaining entries up against the end to close the gap left by the evicted
            // ones.
            System.arraycopy(dynamicTable, headIndex + 1, dynamicTable, headIndex + 1 + entriesToRemove, dynamicTableSize)
            dynamicTableMaxIndex += entriesToRemove
        }

        // Double the table when it is full
        if (dynamicTableSize + 1 > (dynamicTable as Array<e90?>).size) {
            val table = dynamicTable as Array<e90?>
            val fieldTableArr = arrayOfNulls<e90>(table.size * 2)
            // The old entries go into the upper half so they stay at the end in the same order.
            System.arraycopy(table, 0, fieldTableArr, table.size, table.size)
            dynamicTableMaxIndex = table.size - 1
            dynamicTable = fieldTableArr
        }

        (dynamicTable as Array<e90?>)[dynamicTableMaxIndex--] = entry
        // The slot index moves down, so the next entry goes in front of this one.
        dynamicTableSize++
        maxTableSize += entrySize
    }
}
