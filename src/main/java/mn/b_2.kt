package mn

/** Hex digit tables of the program's hex writers. */
object b_2 {
    /**
     * For each byte value, its two lower-case hex characters packed in an int: the first character
     * in bits 8..15, the second in bits 0..7.
     */
    @JvmField
    val a: IntArray = IntArray(256) { value ->
        val digits = "0123456789abcdef"
        (digits[value shr 4].code shl 8) or digits[value and 0xf].code
    }
}
