package passwordui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction

/**
 * Runs a composable of two callbacks again when its restart scope is invalidated; kind picks the
 * composable (2: UiHelpers.changePasswordScreen).
 */
class PasswordRestart(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        when (kind) {
            2 -> UiHelpers.changePasswordScreen(first, second, composer as s, t_2.M(changed or 1))
        }
        return Unit
    }
}
