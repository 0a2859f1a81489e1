package passwordui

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
        }
        return Unit
    }
}
