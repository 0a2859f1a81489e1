package textfield

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.s
import app.ui.func.TernaryFunction
import uimodifier.invokeComposable

/** Composable lambdas selected by kind: kind 27 draws a snackbar of the given SnackbarData. */
class CasedLambda(private val kind: Int) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(data: Any?, composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        when (kind) {
            27 -> {
                val flags = changedFlags as Int
                if (c.P(flags and 1, (flags and 0x13) != 18)) {
                    invokeComposable(c) { Snackbar(data as SnackbarData) }
                } else {
                    c.S()
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
