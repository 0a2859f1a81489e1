package app.dalnora.pairing

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation

/**
 * A screen's one-shot effect, launched as a suspend block (LaunchedEffect), built as ScreenEffects(first, second,
 * continuation, kind). Kind 20 is the privacy consent step's: once the user's choice is stored ([first] is the
 * step's view model), it runs the step's latest onConsentResolved ([second], the State that holds it).
 */
class ScreenEffects(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called with the scope and the continuation; the effect does not suspend. */
    override fun invoke(scope: Any?, continuation: Any?): Any? = when (kind) {
        20 -> {
            ((second as State<*>).value as Function0<*>).invoke()
            Unit
        }
        else -> throw AssertionError(kind)
    }
}
