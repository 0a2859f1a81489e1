/*
 * Computes cursor and selection moves for a text field value and keeps the result in the mutable
 * selection. Offsets are converted through offsetMapping: the cursor is read in transformed space,
 * layout queries run there, and results are mapped back with toOriginal. Methods that need a text
 * layout return null, or leave the selection unchanged, when previousState has no layout.
 * Horizontal and line moves clear dragState.cachedX. Vertical moves then record the cursor's x
 * there once and reuse it on every later vertical step.
 */
package text.classification

import app.async2.TextBoundaries
import app.async2.TextLayoutHolder
import app.misc.GeoPoint
import app.misc.GeoUtils
import app.misc.TextLayoutResultWrapper
import app.misc.selectionOf
import app.quirks.UiHelpers
import app.ui.func.UnaryFunction
import bidi.Direction
import textinput.CommitTextCommand
import textinput.LinkSpan
import textinput.OffsetTranslator
import textinput.SetSelectionCommand as SelectionEdit
import textinput.EditCommand as TextEdit
import androidx.compose.ui.geometry.Rect as Bounds

class TextFieldSelectionState(
    value: LinkSpan,
    offsetMapping: OffsetTranslator,
    previousState: TextLayoutHolder?,
    dragState: TextFieldState
) {
    val text: GeoPoint = value.text
    val initialSelection: GeoUtils = value.selection
    val textLayout: TextLayoutResultWrapper? = previousState?.layout
    val offsetMapping = offsetMapping
    val dragState = dragState
    /**
     * Starts at the value's selection and changes only through setSelection and
     * extendSelectionToEnd.
     */
    var selection: GeoUtils = initialSelection
    val visualText = text
    val value = value
    val previousState = previousState

    fun getHandles(
        createEdit: UnaryFunction<TextFieldSelectionState, TextEdit?>
    ): List<TextEdit>? {
        // A collapsed selection delegates to createEdit and wraps a non-null result in a
        // one-element list. A non-collapsed selection commits an empty string and then collapses
        // the cursor to selection.min.
        return if (selection.collapsed) {
            createEdit.invoke(this)?.let(UiHelpers::singletonListOf)
        } else {
            listOf<TextEdit>(
                CommitTextCommand("", 0),
                SelectionEdit(selection.min, selection.min)
            )
        }
    }

    fun getLineEndOffset(): Int? {
        textLayout?.let { layout ->
            val paragraphs = layout.paragraphs
            // The line end is found from the selection's max edge in transformed space and then
            // mapped back to the original space.
            val transformedOffset = offsetMapping.toTransformed(selection.max)
            val mappedOffset = offsetMapping.toOriginal(
                paragraphs.lineBoundary(
                    paragraphs.lineForOffset(transformedOffset),
                    true
                )
            )
            return mappedOffset
        }

        return null
    }

    fun getLineStartOffset(): Int? {
        textLayout?.let { layout ->
            val transformedOffset =
                offsetMapping.toTransformed(selection.min)
            return offsetMapping.toOriginal(layout.lineOffset(layout.paragraphs.lineForOffset(transformedOffset)))
        }

        return null
    }

    fun getNextWordOffset(): Int? {
        textLayout?.let { layout ->
            var offset = getCursorOffset()

            // Moves forward until the layout reports a word end past the current offset and
            // returns that end. If no such end exists, the text length is returned.
            while (offset < text.text.length) {
                val maxOffset = visualText.text.length - 1
                // Keeps the queried index at or below the last character.
                val transformedOffset = offset.coerceAtMost(maxOffset)
                val nextWordOffset =
                    layout.wordBoundary(transformedOffset).end

                if (nextWordOffset <= offset) {
                    offset += 1
                    continue
                }

                val nextWordOffsetMapped =
                    offsetMapping.toOriginal(nextWordOffset)

                return nextWordOffsetMapped
            }

            return text.text.length
        }

        return null
    }

    fun getPreviousWordOffset(): Int? {
        textLayout?.let { layout ->
            var offset = getCursorOffset()

            // Mirrors getNextWordOffset: it moves back until a word start lies before the offset,
            // and returns 0 if none does.
            while (offset > 0) {
                val maxOffset = visualText.text.length - 1
                val transformedOffset = offset.coerceAtMost(maxOffset)
                val previousWordOffset =
                    layout.wordBoundary(transformedOffset).start

                if (previousWordOffset >= offset) {
                    offset -= 1
                    continue
                }

                val previousWordOffsetMapped =
                    offsetMapping.toOriginal(previousWordOffset)

                return previousWordOffsetMapped
            }

            return 0
        }

        return null
    }

    /**
     * A missing layout counts as left-to-right, because null is not Rtl.
     */
    val isLtr: Boolean
        get() = textLayout?.paragraphDirection(getCursorOffset()) != Direction.Rtl

    fun getVerticalOffset(
        layout: TextLayoutResultWrapper,
        step: Int
    ): Int {
        val cursorOffset = getCursorOffset()

        // The x is captured only on the first vertical move after a reset, so successive up or
        // down steps stay in the same column.
        if (dragState.cachedX == null) {
            val cursorRect = layout.cursorRect(cursorOffset)
            dragState.cachedX = cursorRect.left
        }

        val paragraphs = layout.paragraphs
        val nextLineIndex = paragraphs.lineForOffset(cursorOffset) + step

        if (nextLineIndex < 0) {
            return 0
        } else if (nextLineIndex >= paragraphs.lineCount) {
            return visualText.text.length
        }

        // One pixel above the target line's bottom keeps the hit-test point inside that line.
        val y = paragraphs.lineBottom(nextLineIndex) - 1
        val cachedX = dragState.cachedX!!

        // If the remembered x lies past the line's end in its reading direction, the line's end
        // boundary is returned instead of a hit test.
        return if (isLtr && cachedX >= layout.lineRight(nextLineIndex) ||
            !isLtr && cachedX <= layout.lineLeft(nextLineIndex)
        ) {
            paragraphs.lineBoundary(nextLineIndex, true)
        } else {
            // Pack (x, y) into a single long position.
            val position = (cachedX.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            offsetMapping.toOriginal(paragraphs.offsetForPosition(position))
        }
    }

    fun getHandleOffset(dragBeginPosition: TextLayoutHolder, step: Int): Int {
        val position = dragBeginPosition.textCoordinates
        val layout = dragBeginPosition.layout
        // Without text coordinates or decoration coordinates the box is Zero, so the height is 0
        // and the hit test stays on the cursor's own line.
        val offset =
            if (position != null) {
                dragBeginPosition.decorationCoordinates?.localBoundingBoxOf(position, true) ?: Bounds.Zero
            } else {
                Bounds.Zero
            }

        val cursorRect =
            layout.cursorRect(offsetMapping.toTransformed(value.selection.end))
        val left = cursorRect.left
        val top = cursorRect.top
        // Moves by whole visible heights. For example, a height of 300, step -1 and a cursor top
        // of 500 give y = 200.
        val y = offset.size.height * step + top
        // Pack (x, y) into a single long position.
        val packedPosition = (left.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        return offsetMapping.toOriginal(layout.paragraphs.offsetForPosition(packedPosition))
    }

    /**
     * Left-to-right text goes to the previous word start; right-to-left text goes to the following
     * break from selection.end. A result of -1 leaves the selection unchanged.
     */
    fun moveToPreviousWord() {
        dragState.cachedX = null
        if (visualText.text.length > 0) {
            if (isLtr) {
                moveToPreviousWordStart()
                return
            }

            dragState.cachedX = null
            if (visualText.text.length > 0) {
                val newCursorPosition =
                    TextBoundaries.followingBreak(selection.end, visualText.text)
                if (newCursorPosition != -1) {
                    setSelection(newCursorPosition, newCursorPosition)
                }
            }
        }
    }

    fun moveToNextWord() {
        dragState.cachedX = null
        if (visualText.text.length > 0) {
            val range = TextBoundaries.segmentEnd(visualText.text, selection.max)
            // If the cursor already sits on a segment end that is not the text end, the search
            // restarts one position later so the cursor still advances. For example, an end at 5
            // restarts from 6.
            val start = if (range == selection.max && range != visualText.text.length) {
                TextBoundaries.segmentEnd(visualText.text, range + 1)
            } else {
                range
            }
            setSelection(start, start)
        }
    }

    fun moveToPreviousWordStart() {
        dragState.cachedX = null
        if (visualText.text.length > 0) {
            val newCursorPosition =
                TextBoundaries.precedingBreak(selection.end, visualText.text)
            if (newCursorPosition != -1) {
                setSelection(newCursorPosition, newCursorPosition)
            }
        }
    }

    fun moveToNextWordEnd() {
        dragState.cachedX = null
        if (visualText.text.length > 0) {
            var end = TextBoundaries.segmentStart(visualText.text, selection.min)
            // This mirrors moveToNextWord: a cursor already on a segment start, other than 0,
            // searches again from one position before it.
            if (end == selection.min && end != 0) {
                end = TextBoundaries.segmentStart(visualText.text, end - 1)
            }
            setSelection(end, end)
        }
    }

    /**
     * Left means the following break for right-to-left text and the previous word start otherwise.
     */
    fun moveLeftByWord() {
        dragState.cachedX = null
        if (visualText.text.length > 0) {
            if (!isLtr) {
                dragState.cachedX = null
                if (visualText.text.length > 0) {
                    val newCursorPosition =
                        TextBoundaries.followingBreak(selection.end, visualText.text)
                    if (newCursorPosition != -1) {
                        setSelection(newCursorPosition, newCursorPosition)
                    }
                }
            } else {
                moveToPreviousWordStart()
            }
        }
    }

    fun moveToStartOfLine() {
        dragState.cachedX = null
        if (visualText.text.length > 0) {
            // With no layout the offset is null and the selection stays as it was.
            getLineStartOffset()?.let { lineStart ->
                setSelection(lineStart, lineStart)
            }
        }
    }

    fun moveToEndOfLine() {
        dragState.cachedX = null
        if (visualText.text.length > 0) {
            getLineEndOffset()?.let { lineEnd ->
                setSelection(lineEnd, lineEnd)
            }
        }
    }

    fun extendSelectionToEnd() {
        if (visualText.text.length > 0) {
            // The selection stays anchored at initialSelection.start and keeps its current end;
            // empty text leaves it untouched.
            selection = selectionOf(
                initialSelection.start,
                selection.end
            )
        }
    }

    fun setSelection(offset1: Int, offset2: Int) {
        // Movement methods pass the same offset twice to collapse the selection to a cursor.
        selection = selectionOf(offset1, offset2)
    }

    fun getCursorOffset(): Int {
        // The cursor is selection.end converted to transformed space, the space the layout queries
        // above expect.
        return offsetMapping.toTransformed(selection.end)
    }
}
