package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.BottomSheet again, with the same arguments, when its restart scope is invalidated. */
class BottomSheetRestart(
    private val visible: Boolean,
    private val onDismiss: functions.Action0,
    private val shape: graphics.OutlineShape?,
    private val elevation: Float,
    private val content: lambdas.ComposableBlock,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.BottomSheet(visible, onDismiss, shape, elevation, content, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
