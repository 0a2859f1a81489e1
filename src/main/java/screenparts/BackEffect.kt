package screenparts

import androidx.compose.runtime.State
import app.ui.func.BinaryFunction

/**
 * The effect that leaves a screen: it calls the latest back callback held by [onBack]. Built as the
 * program's suspending blocks are (the second argument is the continuation slot, null when
 * created); kind 3 is the firmware screen's close.
 */
class BackEffect(
    private val onBack: State<*>,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            3 -> (onBack.value as () -> Unit)()
        }
        return Unit
    }
}
