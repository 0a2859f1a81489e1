/*
 * Computes text selection handles from a layout and its TextLayoutResultWrapper. createSelection
 * builds both handles through getCursorOffset, which keeps one half of a packed offset range
 * depending on handle side and crossing. adjustOffset decides whether a moved handle keeps its
 * selection, takes the layout's selection for the new offset, or uses a fallback built by
 * SelectionInitializer. adjustSelection widens a collapsed or edge-spanning selection to the
 * nearest boundary, using withOffset to rebuild the moving handle with a fresh anchor.
 */
package app.permission3;

import androidx.datastore.preferences.protobuf.j1_2;
import androidx.recyclerview.widget.a0_2;

import app.flow.ReadCharacteristicContinuation;
import app.flow2.OffsetInitializer;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.mapping.SelectionInfo;
import app.misc.GeoUtils;
import app.misc.TextLayoutResultWrapper;

import brush.AnchorInfo;

import androidx.compose.foundation.text.selection.CrossStatus;
import text.classification.OffsetMapper;
import text.classification.Selection;
import text.classification.SelectionHandles;
import text.classification.SelectionInitializer;

public abstract class TextSelectionUtils {
    /**
     * Both handles share one layout and one crossing flag: the start handle maps the layout's
     * start offset, the end handle its end offset, and the flag is stored in the result.
     */
    public static final SelectionHandles createSelection(SelectionInfo selectionInfo, OffsetMapper offsetMapper) {
        CrossStatus crossStatus = selectionInfo.crossStatus();
        a0_2 layout = (a0_2) selectionInfo.layoutState;
        // Only CROSSED counts as crossed; NOT_CROSSED and COLLAPSED both give false.
        boolean crossed = crossStatus == CrossStatus.CROSSED;
        Selection cursorOffset = getCursorOffset(layout, crossed, true, offsetMapper);
        Selection cursorOffset2 = getCursorOffset(layout, crossed, false, offsetMapper);
        return new SelectionHandles(cursorOffset, cursorOffset2, crossed);
    }

    public static final Selection adjustOffset(SelectionInfo selectionInfo, a0_2 layout, Selection selection) {
        int endOffset = layout.c;
        int startOffset = layout.b;
        boolean isStart = selectionInfo.isStart;
        int offset;
        if (isStart) {
            offset = startOffset;
        } else {
            offset = endOffset;
        }
        TextLayoutResultWrapper textLayoutResultWrapper = (TextLayoutResultWrapper) layout.e;
        int previousOffset = layout.d;
        LazyMode lazyMode = LazyMode.NONE;
        LazyValue currentLine = j1_2.A(lazyMode, new OffsetInitializer(layout, offset, 2));
        int otherOffset = isStart ? endOffset : startOffset;
        LazyValue fallback = j1_2.A(lazyMode, new SelectionInitializer(layout, offset, otherOffset, selectionInfo, currentLine));
        // Only a selection whose selectableId is 1 is adjusted here; any other id goes straight to
        // the fallback.
        if (1L != selection.selectableId) {
            return (Selection) fallback.getValue();
        }
        // If there has been no movement since the previous offset, the incoming selection is
        // returned as is.
        if (offset == previousOffset) {
            return selection;
        }
        int previousLine = textLayoutResultWrapper.layoutResult.getLineForOffset(previousOffset);
        // A move onto a different line than the previous offset drops to the fallback, so the
        // logic below only handles moves within one line.
        if (((Number) currentLine.getValue()).intValue() != previousLine) {
            return (Selection) fallback.getValue();
        }
        int selectionOffset = selection.offset;
        // getLineRange packs two ends into one long, in the upper and lower 32 bits, which are
        // unpacked below and compared with selection.offset.
        long lineRange = textLayoutResultWrapper.getLineRange(selectionOffset);
        // True when there is no previous offset (-1) or the handle moved outward: if CROSSED xor
        // isStart, the offset must fall below previousOffset, otherwise it must rise above it.
        // Example: start 3 and end 10 give NOT_CROSSED; for the start handle, false xor true picks
        // offset < previousOffset, so a previous offset of 5 makes 3 < 5 true.
        if (previousOffset == -1 || offset != previousOffset && ((startOffset < endOffset ? CrossStatus.NOT_CROSSED : startOffset > endOffset ? CrossStatus.CROSSED : CrossStatus.COLLAPSED)
                == CrossStatus.CROSSED ^ isStart ? offset < previousOffset : offset > previousOffset)) {
            int shift = GeoUtils.SHIFT;
            // Offsets away from the line's bounds snap to the layout's own selection
            if (selectionOffset != (int) (lineRange >> 32) && selectionOffset != (int) (lineRange & 0xffffffffL)) {
                return layout.b(offset);
            }
            return (Selection) fallback.getValue();
        }
        // A handle moving inward, toward the other handle, goes to layout.b(offset) with no range
        // check.
        return layout.b(offset);
    }

    /**
     * Maps the start or end offset through offsetMapper into a packed range and keeps one half:
     * the upper 32 bits when crossed differs from isStart, otherwise the lower 32 bits. Example:
     * an uncrossed start handle (false xor true) keeps the upper half and an uncrossed end handle
     * the lower half; crossing swaps them.
     */
    public static final Selection getCursorOffset(a0_2 layout, boolean crossed, boolean isStart, OffsetMapper offsetMapper) {
        long range = offsetMapper.mapOffset(isStart ? layout.b : layout.c, layout);
        long offset;
        if (crossed ^ isStart) {
            int shift = GeoUtils.SHIFT;
            offset = range >> 32;
        } else {
            int shift = GeoUtils.SHIFT;
            offset = 0xffffffffL & range;
        }
        return layout.b((int) offset);
    }

    /**
     * Keeps the selectable id of the given selection but swaps in the new offset and an anchor
     * taken from the layout's wrapper for that offset.
     */
    public static final Selection withOffset(Selection selection, a0_2 layout, int offset) {
        AnchorInfo anchorInfo = ((TextLayoutResultWrapper) layout.e).getAnchorInfo(offset);
        long selectableId = selection.selectableId;
        return new Selection(anchorInfo, offset, selectableId);
    }

    public static final SelectionHandles adjustSelection(SelectionHandles selection, SelectionInfo selectionInfo) {
        a0_2 layout = (a0_2) selectionInfo.layoutState;
        // A non-null selection is returned unchanged unless it is collapsed within one selectable,
        // or spans selectables with the chosen handle at offset 0 and the other at the text's full
        // length. A null selection always falls through.
        if (selection != null) {
            Selection start = selection.start;
            long startId = start.selectableId;
            Selection end = selection.end;
            if (startId == end.selectableId) {
                if (start.offset != end.offset) {
                    return selection;
                }
            } else {
                boolean handlesCrossed = selection.handlesCrossed;
                if ((handlesCrossed ? start : end).offset != 0) {
                    return selection;
                }
                Selection other = handlesCrossed ? end : start;
                if (((TextLayoutResultWrapper) layout.e).input.annotatedString.text.length() != other.offset) {
                    return selection;
                }
            }
        }
        String text = ((TextLayoutResultWrapper) layout.e).input.annotatedString.text;
        SelectionHandles previousSelection = (SelectionHandles) selectionInfo.adjustmentSelection;
        boolean isStart = selectionInfo.isStart;
        // With no previous adjustment, or with empty text, the selection comes back untouched.
        if (previousSelection != null && text.length() != 0) {
            String currentText = ((TextLayoutResultWrapper) layout.e).input.annotatedString.text;
            int offset = layout.b;
            int length = currentText.length();
            boolean crossed = false;
            // At offset 0 the handle takes the boundary before 0; a moving start handle marks the
            // result crossed, and a moving end handle marks it uncrossed.
            if (offset == 0) {
                int previousBoundary = ReadCharacteristicContinuation.previousBoundary(0, currentText);
                if (isStart) {
                    return SelectionHandles.copy$default(selection, withOffset(selection.start, layout, previousBoundary), null, true, 2);
                }
                return SelectionHandles.copy$default(selection, null, withOffset(selection.end, layout, previousBoundary), false, 1);
            }
            // At the end of the text the rules mirror offset 0: nextBoundary is taken from the
            // length, and the start handle is now uncrossed while the end handle is crossed.
            if (offset == length) {
                int nextBoundary = ReadCharacteristicContinuation.nextBoundary(length, currentText);
                if (isStart) {
                    return SelectionHandles.copy$default(selection, withOffset(selection.start, layout, nextBoundary), null, false, 2);
                }
                return SelectionHandles.copy$default(selection, null, withOffset(selection.end, layout, nextBoundary), true, 1);
            }
            if (previousSelection.handlesCrossed) {
                crossed = true;
            }
            int boundary;
            // Inside the text the previous crossing sets the direction. An uncrossed start handle
            // or a crossed end handle searches forward with nextBoundary; the other two cases
            // search backward with previousBoundary.
            if (isStart ^ crossed) {
                boundary = ReadCharacteristicContinuation.nextBoundary(offset, currentText);
            } else {
                boundary = ReadCharacteristicContinuation.previousBoundary(offset, currentText);
            }
            if (isStart) {
                return SelectionHandles.copy$default(selection, withOffset(selection.start, layout, boundary), null, crossed, 2);
            }
            // The end-handle result is assigned back so that the shared return below hands it out.
            selection = SelectionHandles.copy$default(selection, null, withOffset(selection.end, layout, boundary), crossed, 1);
        }
        return selection;
    }
}
