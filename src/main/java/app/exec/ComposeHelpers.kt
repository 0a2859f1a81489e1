package app.exec

import android.content.Intent

/**
 * An activity-result contract as the result registry uses it: [onActivityResult] turns the result
 * code and data of a finished activity into the result handed to the callback. The companion holds
 * the hex formatting used for identifiers.
 */
abstract class ComposeHelpers {
    /** The result for resultCode and data (data may be null). */
    abstract fun onActivityResult(resultCode: Int, data: Intent?): Any?

    companion object {
        private val HEX_DIGITS = "0123456789abcdef".toByteArray()

        /**
         * Writes bytes [startByte] until [endByte] of [value] (byte 0 is the most significant) as
         * two lower-case hex digits each into [dest], starting at [destOffset].
         */
        @JvmStatic
        fun writeHex(value: Long, dest: ByteArray, destOffset: Int, startByte: Int, endByte: Int) {
            var offset = destOffset
            for (i in startByte until endByte) {
                val b = ((value ushr ((7 - i) * 8)) and 0xFF).toInt()
                dest[offset] = HEX_DIGITS[b ushr 4]
                dest[offset + 1] = HEX_DIGITS[b and 0x0F]
                offset += 2
            }
        }
    }
}
