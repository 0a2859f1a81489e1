// Copies of library internals that no code of the program calls, moved out of NotificationPermissionText; left out of the build.
// Moved unchanged from app/permission3/NotificationPermissionText.kt: buildSelectionState (Compose foundation text
// selection: builds a Selection from a TextLayoutResult and a packed TextRange). No file calls it; the program's code
// uses only buildNotificationPermissionHint.

package app.permission3

// Imports these lines used in NotificationPermissionText.kt:
import androidx.recyclerview.widget.a0_2
import app.misc.n0_2
import app.misc.p0_2
import app.mapping.s
import text.classification.t_2

    /**
     * requestKey true leaves the selection null. selectionRange holds the start in its high 32
     * bits and the end in its low 32 bits. For example, 0x0000000500000009 gives start 5 and end
     * 9.
     */
    fun buildSelectionState(layoutResult: n0_2, startIndex: Int, endIndex: Int, previousIndex: Int, selectionRange: Long, requestKey: Boolean, actionPressed: Boolean): s {
        val selection = if (requestKey) {
            null
        } else {
            val startOffset = (selectionRange shr 32).toInt()
            val startDirection = PermissionHints.adjustCursorOffset(layoutResult, startOffset)
            val start = z2.s(startDirection, startOffset, 1L)
            val endOffset = (0xFFFFFFFFL and selectionRange).toInt()
            val endDirection = PermissionHints.adjustCursorOffset(layoutResult, endOffset)
            val end = z2.s(endDirection, endOffset, 1L)
            val isReversed = p0_2.h(selectionRange)
            t_2(start, end, isReversed)
            }
        val layout = a0_2(startIndex, endIndex, previousIndex, layoutResult)
        return s(actionPressed, selection, layout)
    }

