package effects

import app.ui.func.BinaryFunction

/**
 * The effect run once the password is changed: it calls onPasswordChanged. Built as the program's
 * suspending blocks are (the second argument is the continuation slot, null when created); kind 1
 * is the change-password screen's completion.
 */
class PasswordChangedEffect(
    private val onPasswordChanged: () -> Unit,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            1 -> onPasswordChanged()
        }
        return Unit
    }
}
