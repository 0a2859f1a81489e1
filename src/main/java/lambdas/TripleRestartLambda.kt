package lambdas

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import app.util4.AppHelpers

/**
 * Runs AppHelpers.serverSelectionDialog again with its original arguments when its restart scope is
 * invalidated.
 */
class TripleRestartLambda(
    private val availableServers: List<*>,
    private val onServerSelectedClick: (Any?) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        AppHelpers.serverSelectionDialog(
            availableServers, onServerSelectedClick, onDismissRequest, composer as s, t_2.M(changed or 1)
        )
        return Unit
    }
}
