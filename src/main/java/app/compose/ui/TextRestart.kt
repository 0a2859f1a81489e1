package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import text.StyledString
import text.TextStyleSpec
import uimodifier.UiModifier

/**
 * Runs a text composable of TextComponents again when its restart scope is invalidated: kind 0
 * StringText (text is a String), kind 1 AnnotatedText (text is a StyledString).
 */
class TextRestart(
    private val text: Any?,
    private val modifier: UiModifier?,
    private val color: Long,
    private val textAlign: Int,
    private val lineHeight: Long,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val style: TextStyleSpec?,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = t_2.M(changed or 1)
        when (kind) {
            0 -> TextComponents.StringText(
                text as String?, modifier, color, textAlign, lineHeight, overflow, softWrap, maxLines, style, c, flags,
            )
            else -> TextComponents.AnnotatedText(
                text as StyledString?, modifier, color, textAlign, lineHeight, overflow, softWrap, maxLines, style, c,
                flags,
            )
        }
        return Unit
    }
}
