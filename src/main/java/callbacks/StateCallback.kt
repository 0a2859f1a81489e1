package callbacks

import androidx.compose.runtime.MutableState
import app.di2.VisibilityState
import app.ui.func.ThunkFunction

/**
 * Changes a state when called: kinds 1 and 2 hide a dialog (its shown state becomes false: confirm
 * and dismiss of the session-expired dialog), kind 3 asks an overlay to close as cancelled (the back
 * press of a cancelable overlay).
 */
class StateCallback(private val state: MutableState<Any?>, private val kind: Int) : ThunkFunction<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            1, 2 -> state.value = false
            3 -> state.value = VisibilityState.CloseCancelled
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
