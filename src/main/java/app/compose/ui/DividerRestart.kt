package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.Divider again, with the same arguments, when its restart scope is invalidated. */
class DividerRestart(
    private val modifier: uimodifier.UiModifier?,
    private val thickness: Float,
    private val color: Long,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.Divider(modifier, thickness, color, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
