/*
 * Holds a 128-bit UUID as two signed 64-bit halves and gives it value equality, unsigned ordering
 * and the hyphenated 8-4-4-4-12 hex text form.
 */
package uuid

import app.exec.ComposeHelpers
import java.io.Serializable
import text.NumberParser

class Uuid(
	// The most significant 64 bits of this UUID's 128 bit value.
    val mostSigBits: Long,

    // The least significant 64 bits of this UUID's 128 bit value.
    val leastSigBits: Long
) : Comparable<Uuid>, Serializable {

    override fun compareTo(other: Uuid): Int {
        return if (this.mostSigBits != other.mostSigBits) {
            // Halves compare as unsigned, so a mostSigBits of -1 (all bits set) sorts after 1 even
            // though -1 < 1 as a signed Long; leastSigBits decides only ties.
            this.mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
        } else {
            this.leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
        }
    }

    override fun equals(other: Any?): Boolean {
	    return this === other || (
            other is Uuid &&
            this.mostSigBits == other.mostSigBits &&
            this.leastSigBits == other.leastSigBits)
    }

    override fun hashCode(): Int {
        // Folds both halves into one Long before hashing, so equal UUIDs always give equal hashes.
        return (this.mostSigBits xor this.leastSigBits).hashCode()
    }

    override fun toString(): String {
        // 8-4-4-4-12 hex groups separated by '-' (45)
        val bytes = ByteArray(36)
        ComposeHelpers.writeHex(this.mostSigBits, bytes, 0, 0, 4)
        bytes[8] = 45
        ComposeHelpers.writeHex(this.mostSigBits, bytes, 9, 4, 6)
        bytes[13] = 45
        ComposeHelpers.writeHex(this.mostSigBits, bytes, 14, 6, 8)
        bytes[18] = 45
        ComposeHelpers.writeHex(this.leastSigBits, bytes, 19, 0, 2)
        bytes[23] = 45
        // This last group spans positions 24 to 35, filling the 36-byte buffer exactly.
        ComposeHelpers.writeHex(this.leastSigBits, bytes, 24, 2, 8)
        return NumberParser.bytesToString(bytes)
    }

    companion object {
        /**
         * The nil UUID, which is all zeros.
         */
        val NIL = Uuid(0L, 0L)
    }
}
