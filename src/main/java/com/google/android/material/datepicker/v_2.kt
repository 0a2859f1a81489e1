package com.google.android.material.datepicker

import androidx.compose.ui.text.TextRange
import com.google.android.material.textfield.o_2

/**
 * The buffer a text field's edit commands change: the characters (m0), the selection Y..Z and the
 * composition k0..l0 (both -1 when nothing is being composed).
 */
class v_2(text: String, selectionStart: Int, selectionEnd: Int) {

    @JvmField
    val m0: o_2 = o_2(text)

    /** Selection start. */
    @JvmField
    var Y: Int = selectionStart

    /** Selection end. */
    @JvmField
    var Z: Int = selectionEnd

    /** Composition start, -1 without a composition. */
    @JvmField
    var k0: Int = -1

    /** Composition end, -1 without a composition. */
    @JvmField
    var l0: Int = -1

    /** The composition range, or null when nothing is being composed. */
    fun c(): TextRange? = if (k0 != -1) TextRange(k0, l0) else null

    /**
     * Replaces [start]..[end] with [text]. The cursor ends up right after the inserted text and
     * any composition ends.
     */
    fun d(start: Int, end: Int, text: String) {
        m0.replace(start, end, text)
        Y = start + text.length
        Z = start + text.length
        k0 = -1
        l0 = -1
    }

    /** Sets the selection to [start]..[end]. */
    fun f(start: Int, end: Int) {
        Y = start
        Z = end
    }
}
