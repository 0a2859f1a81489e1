// Copies of library internals that no code of the program calls, moved out of TextUtils.kt; left out of the build.
package app.ui.util2

import app.misc.AnnotatedText
import app.misc.MutableRange
import text.classification.SelectionManager
import app.permission3.containsPoint
import app.permission3.readRect

/**
 * False while there is no state or layout coordinates. Otherwise, reports whether the handle
 * position lies inside the text bounds.
 */
fun SelectionManager.isTextClipped(clipToOutline: Boolean): Boolean {
    return state?.let { textState ->
        val textBounds = textState.layoutCoordinates()
        if (textBounds != null) {
            val textRect = readRect(textBounds)
            containsPoint(handlePosition(clipToOutline), textRect)
        } else {
            false
        }
    } ?: false
}

/**
 * The span list is never filled, so the result carries the text with no ranges.
 */
fun String.toAnnotatedString(): AnnotatedText {
    val annotatedStringBuilder = StringBuilder(16)
    val spans = ArrayList<MutableRange>()
    annotatedStringBuilder.append(this)
    val text = annotatedStringBuilder.toString()
    val ranges = List(spans.size) { index ->
        spans[index].toRange(annotatedStringBuilder.length)
    }
    return AnnotatedText(text, ranges)
}
