package app.async2

import java.text.BreakIterator

/**
 * Boundaries in plain text for cursor moves. The break functions step over whole characters
 * (a surrogate pair or combining sequence counts as one) and return -1 when there is none; the
 * segment functions find the ends of newline-separated segments.
 */
object TextBoundaries {

    /** The first character boundary after [index] in [text], or -1 if there is none. */
    @JvmStatic
    fun followingBreak(index: Int, text: String): Int {
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        return iterator.following(index)
    }

    /** The last character boundary before [index] in [text], or -1 if there is none. */
    @JvmStatic
    fun precedingBreak(index: Int, text: String): Int {
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        return iterator.preceding(index)
    }

    /** The index of the first newline after [index], or the text length if there is none. */
    @JvmStatic
    fun segmentEnd(text: String, index: Int): Int {
        for (i in index + 1 until text.length) {
            if (text[i] == '\n') return i
        }
        return text.length
    }

    /** The start of the segment holding the character before [index], 0 for the first segment. */
    @JvmStatic
    fun segmentStart(text: String, index: Int): Int {
        for (i in index - 1 downTo 1) {
            if (text[i - 1] == '\n') return i
        }
        return 0
    }
}
