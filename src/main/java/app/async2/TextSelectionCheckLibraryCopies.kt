// Copies of library internals that no code of the program calls, moved out of TextSelectionCheck.kt; left out of the build.
package app.async2

import app.misc.TextLayoutResultWrapper
import app.ui.func.ThunkFunction

/** Checks whether the held text still matches the text of the current layout result. */
internal class TextSelectionCheck(val holder: SelectionHolder?, val kind: Int) : ThunkFunction<Any?> {

    /**
     * Kinds 0 and 1 behave the same: a null holder yields false, and otherwise the kind 2 check
     * runs.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val selection = holder
                return if (selection != null) (TextSelectionCheck(selection, 2).invoke() as Boolean) else false
            }
            1 -> {
                val selection = holder
                return if (selection != null) (TextSelectionCheck(selection, 2).invoke() as Boolean) else false
            }
            else -> {
                // Kind 2 needs a non-null holder. With no layout result, point is compared with
                // null.
                val selection = holder!!
                val point = selection.point
                val value = selection.layout.value as TextLayoutResultWrapper?
                return point == (if (value != null) value.layoutInput.text else null)
            }
        }
    }
}
