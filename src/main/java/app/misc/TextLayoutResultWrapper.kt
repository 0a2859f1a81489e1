package app.misc

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import bidi.Direction

/**
 * The laid-out text of a text field, as the cursor-move code queries it. Offsets are those of the
 * shown (transformed) text; lines are counted from 0.
 */
class TextLayoutResultWrapper(val result: TextLayoutResult) {

    /** The input the text was laid out from; layoutInput.text is the laid-out text. */
    val layoutInput: TextLayoutInput
        get() = result.layoutInput

    /** The paragraphs of the laid-out text. */
    val paragraphs: Paragraphs
        get() = Paragraphs(result.multiParagraph)

    /** The first offset on [line]. */
    fun lineOffset(line: Int): Int = result.getLineStart(line)

    /** The word around [offset]. */
    fun wordBoundary(offset: Int): GeoUtils {
        val range = result.getWordBoundary(offset)
        return selectionOf(range.start, range.end)
    }

    /** The direction of the paragraph holding [offset]. */
    fun paragraphDirection(offset: Int): Direction =
        if (result.getParagraphDirection(offset) == ResolvedTextDirection.Rtl) Direction.Rtl else Direction.Ltr

    /** Where the cursor is drawn when it stands at [offset]. */
    fun cursorRect(offset: Int): Rect = result.getCursorRect(offset)

    /** The right edge of [line]. */
    fun lineRight(line: Int): Float = result.getLineRight(line)

    /** The left edge of [line]. */
    fun lineLeft(line: Int): Float = result.getLineLeft(line)

    /** Line queries over all paragraphs of the text. */
    class Paragraphs(val multiParagraph: MultiParagraph) {

        val lineCount: Int
            get() = multiParagraph.lineCount

        /** The line holding [offset]. */
        fun lineForOffset(offset: Int): Int = multiParagraph.getLineForOffset(offset)

        /** The end of [line]; with [visibleEnd], trailing whitespace is not counted. */
        fun lineBoundary(line: Int, visibleEnd: Boolean): Int = multiParagraph.getLineEnd(line, visibleEnd)

        /** The bottom y of [line]. */
        fun lineBottom(line: Int): Float = multiParagraph.getLineBottom(line)

        /**
         * The offset nearest to a position packed as x in the high 32 bits and y in the low 32
         * (raw float bits).
         */
        fun offsetForPosition(position: Long): Int =
            multiParagraph.getOffsetForPosition(
                Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits((position and 0xffffffffL).toInt()))
            )
    }
}
