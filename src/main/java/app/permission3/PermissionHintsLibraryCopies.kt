// Copies of library internals that no code of the program calls, moved out of PermissionHints; left out of the build.
// Moved unchanged from app/permission3/PermissionHints.kt: adjustCursorOffset (Compose foundation text selection:
// the text direction for an offset of a TextLayoutResult). Its only caller was buildSelectionState, itself moved to
// NotificationPermissionTextLibraryCopies.kt; no other file calls it.

package app.permission3

// Imports these lines used in PermissionHints.kt:
import app.misc.n0_2

    /**
     * Uses layoutResult.a when d(i) equals d(i-1) or d(i+1), and layoutResult.i otherwise.
     * Neighbours are compared only within 0..length. Empty text always uses layoutResult.i.
     */
    fun adjustCursorOffset(layoutResult: n0_2, i: Int): o5.j_2 {
        val layoutInput = layoutResult.a
        val multiParagraph = layoutResult.b
        if (layoutInput.a.Y.length != 0) {
            val charOffset = multiParagraph.d(i)
            var hasEdge = false
            if (i != 0) {
                hasEdge = charOffset == multiParagraph.d(i - 1)
            }
            if (hasEdge ||
                (i != layoutInput.a.Y.length && charOffset == multiParagraph.d(i + 1))
            ) {
                return layoutResult.a(i)
            }
        }
        return layoutResult.i(i)
    }
