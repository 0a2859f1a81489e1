package screenparts

import account.ui.PasswordState
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction

/**
 * Runs a form composable again when its restart scope is invalidated; kind picks the composable
 * (6: UiHelpers.changePasswordContent).
 */
class FormRestart(
    private val state: PasswordState,
    private val onSubmit: (Any?, Any?, Any?) -> Unit,
    private val onPasswordChanged: () -> Unit,
    private val onErrorShown: () -> Unit,
    private val onCancel: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        when (kind) {
            6 -> UiHelpers.changePasswordContent(
                state, onSubmit, onPasswordChanged, onErrorShown, onCancel, composer as s, t_2.M(changed or 1),
            )
        }
        return Unit
    }
}
