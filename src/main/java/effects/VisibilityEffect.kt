package effects

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di2.VisibilityState
import app.ui.func.BinaryFunction

/**
 * The effect of an overlay's visibility (kind 4), run each time it changes: closed as cancelled
 * calls the latest onCanceled, closed when complete calls the latest onHidden, when set.
 */
class VisibilityEffect(
    private val visibility: MutableState<Any?>,
    private val onHidden: State<Any?>,
    private val onCanceled: State<Any?>,
    private val continuation: Any?,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (visibility.value as VisibilityState) {
            VisibilityState.CloseCancelled -> (onCanceled.value as Function0<Any?>).invoke()
            VisibilityState.CloseComplete -> (onHidden.value as Function0<Any?>?)?.invoke()
            else -> Unit
        }
        return Unit
    }
}
