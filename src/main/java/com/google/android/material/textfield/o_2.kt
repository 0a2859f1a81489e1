package com.google.android.material.textfield

/**
 * The characters of an editing buffer (datepicker.v_2 keeps one as m0). b() is the length;
 * toString() gives the current text.
 */
class o_2(text: String) {

    private val chars = StringBuilder(text)

    /** The number of characters. */
    fun b(): Int = chars.length

    /** Replaces the characters from [start] (inclusive) to [end] (exclusive) with [text]. */
    fun replace(start: Int, end: Int, text: String) {
        chars.replace(start, end, text)
    }

    override fun toString(): String = chars.toString()
}
