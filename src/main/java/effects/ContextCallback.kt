package effects

import android.content.Context
import androidx.compose.runtime.State

/**
 * The body of the resumed context effect (helpers.ComposeHelpers.ResumedContextEffect, kind 2):
 * run when the effect enters the composition or the context changes, it hands [context] to the
 * latest onContext callback; what the callback returns is disposed of when the effect leaves.
 */
class ContextCallback(
    private val context: Context,
    private val onContext: State<*>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? = (onContext.value as Function1<Any?, Any?>).invoke(context)
}
