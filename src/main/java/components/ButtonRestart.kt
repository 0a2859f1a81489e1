package components

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.compose.ui.TextComponents
import app.ui.func.BinaryFunction
import functions.Action0
import painting.ImagePainter
import uimodifier.UiModifier

/**
 * Runs a button composable of TextComponents again when its restart scope is invalidated: kind 2
 * ColoredButton(text, colors, onClick, modifier, enabled), kind 3 OutlinedIconButton(text, icon,
 * onClick, modifier, enabled).
 */
class ButtonRestart(
    private val text: String,
    private val second: Any?,
    private val onClick: Action0,
    private val modifier: UiModifier?,
    private val enabled: Boolean,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = t_2.M(changed or 1)
        when (kind) {
            2 -> TextComponents.ColoredButton(text, second as app.theme2.ButtonColors?, onClick, modifier, enabled, c, flags)
            else -> TextComponents.OutlinedIconButton(text, second as ImagePainter?, onClick, modifier, enabled, c, flags)
        }
        return Unit
    }
}
