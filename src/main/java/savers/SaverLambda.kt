package savers

import app.ui.func.BinaryFunction
import components.DateState

/** The save half of a state saver (kind 9: a date state, saved as a list of its values). */
class SaverLambda(private val kind: Int, private val unused: Byte) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, value: Any?): Any? = when (kind) {
        9 -> DateState.saveValues(value as DateState)
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
