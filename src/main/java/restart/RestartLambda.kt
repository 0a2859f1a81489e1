package restart

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.ui.res.stringResource
import app.compose.ui.TextComponents
import app.ui.func.BinaryFunction
import components.DateState
import components.SnackbarQueue
import net.dalnora.app.R
import painting.ImagePainter
import uimodifier.UiModifier
import uimodifier.invokeComposable

/**
 * Several composable lambdas of TextComponents; kind selects the body. Kinds 14 and 17 run
 * SnackbarBox(queue, modifier) and SectionHeader(text, icon) again when their restart scope is
 * invalidated; kind 13 is the confirm button of the date picker dialog, which hands the selected
 * date (epoch millis, or null) to onDateSelected.
 */
class RestartLambda private constructor(
    private val first: Any?,
    private val second: Any?,
    private val changed: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : BinaryFunction<Any?, Any?, Any?> {
    /** Restarts (kinds 14 and 17). */
    constructor(first: Any?, second: Any?, changed: Int, kind: Int) : this(first, second, changed, kind, Unit)

    /** Kind 13: the date picker's confirm button. */
    constructor(kind: Int, onDateSelected: Function1<Any?, Any?>, dateState: DateState) :
        this(onDateSelected, dateState, 0, kind, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        when (kind) {
            13 -> {
                val flags = changedFlags as Int
                if (c.P(flags and 1, (flags and 3) != 2)) {
                    val onDateSelected = first as Function1<Any?, Any?>
                    val state = second as DateState
                    invokeComposable(c) {
                        TextButton(onClick = { onDateSelected.invoke(state.selectedDateMillis) }) {
                            Text(stringResource(R.string.Alert_OKButtonTitle))
                        }
                    }
                } else {
                    c.S()
                }
            }
            14 -> TextComponents.SnackbarBox(first as SnackbarQueue, second as UiModifier?, c, t_2.M(changed or 1))
            17 -> TextComponents.SectionHeader(first as String?, second as ImagePainter?, c, t_2.M(changed or 1))
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
