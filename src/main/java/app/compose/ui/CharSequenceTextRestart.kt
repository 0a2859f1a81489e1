package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.Text again, with the same arguments, when its restart scope is invalidated. */
class CharSequenceTextRestart(
    private val sequence: CharSequence,
    private val modifier: uimodifier.UiModifier?,
    private val color: Long,
    private val textAlign: Int,
    private val lineHeight: Long,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val style: text.TextStyleSpec?,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.Text(sequence, modifier, color, textAlign, lineHeight, overflow, softWrap, maxLines, style, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
