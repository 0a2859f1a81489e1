package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.BaseButton again, with the same arguments, when its restart scope is invalidated. */
class BaseButtonRestart(
    private val onClick: functions.Action0,
    private val modifier: uimodifier.UiModifier?,
    private val colors: app.theme2.ButtonColors,
    private val size: components.ButtonSize?,
    private val horizontalPadding: Float,
    private val enabled: Boolean,
    private val content: lambdas.ComposableBlock?,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.BaseButton(onClick, modifier, colors, size, horizontalPadding, enabled, content, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
