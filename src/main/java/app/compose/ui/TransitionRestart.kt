package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.TextFieldTransition again, with the same arguments, when its restart scope is invalidated. */
class TransitionRestart(
    private val phase: app.compose.ui.InputPhase,
    private val isError: Boolean,
    private val labelFocusedColor: Long,
    private val labelUnfocusedColor: Long,
    private val labelErrorColor: Long,
    private val lineFocusedColor: Long,
    private val lineUnfocusedColor: Long,
    private val supportingErrorColor: Long,
    private val supportingFocusedColor: Long,
    private val supportingUnfocusedColor: Long,
    private val lineErrorColor: Long,
    private val content: lambdas.ComposableBlock,
    private val changed: Int,
    private val changed1: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.TextFieldTransition(phase, isError, labelFocusedColor, labelUnfocusedColor, labelErrorColor, lineFocusedColor, lineUnfocusedColor, supportingErrorColor, supportingFocusedColor, supportingUnfocusedColor, lineErrorColor, content, composer as s, t_2.M(changed or 1), t_2.M(changed1))
        return Unit
    }
}
