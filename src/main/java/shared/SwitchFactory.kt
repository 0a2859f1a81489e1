package shared

import app.ui.func.UnaryFunction
import components.DateState
import java.util.Locale

/**
 * The restore half of a state saver (kind 21: a date state, from the list SaverLambda kind 9 saved,
 * with the formatter and locale of the composition).
 */
class SwitchFactory(
    private val kind: Int,
    private val formatter: Any?,
    private val locale: Locale,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(saved: Any?): Any? = when (kind) {
        21 -> DateState.restoreValues(saved as List<*>, formatter, locale)
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
