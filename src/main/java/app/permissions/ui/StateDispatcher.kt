/*
 * Runs one of two callbacks based on the current value of stateFlow: help states run helpAction,
 * error states run errorAction, and a null value runs neither. Kind 0 expects EventMarker values,
 * and any other kind expects ConnectionErrorKind or ErrorKind values. Every path that does not
 * throw returns UnitValue.unit.
 */
package app.permissions.ui

import androidx.compose.runtime.a1_2
import app.lazy.UnitValue
import app.model6.ErrorStateA
import app.model6.ErrorStateB
import app.model6.ErrorStateC
import app.model6.EventMarker
import app.model6.HelpStateA
import app.model6.HelpStateB
import app.model6.HelpStateC
import app.search.state.ConnectionErrorKind
import app.search.state.ErrorKind
import app.ui.func.ThunkFunction
import kotlin.NoWhenBranchMatchedException

class StateDispatcher(
    val helpAction: ThunkFunction<Any?>,
    val errorAction: ThunkFunction<Any?>,
    val stateFlow: a1_2,
    val kind: Int
) : ThunkFunction<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for a value that is not an EventMarker,
                // before any branch is tried.
                when (stateFlow.value as EventMarker?) {
                    HelpStateC, HelpStateB, HelpStateA -> helpAction.invoke()
                    // ErrorStateA is matched by type, so any instance counts; the other markers
                    // are matched by equality.
                    ErrorStateB, ErrorStateC, is ErrorStateA -> errorAction.invoke()
                    null -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                return UnitValue.unit
            }
            else -> {
                // There is no cast here, so a value of an unlisted type reaches the else branch
                // and throws NoWhenBranchMatchedException.
                when (stateFlow.value) {
                    ConnectionErrorKind.General,
                    ConnectionErrorKind.UnsupportedProtocol,
                    ConnectionErrorKind.Network -> errorAction.invoke()
                    ErrorKind.Help -> helpAction.invoke()
                    ErrorKind.Error -> errorAction.invoke()
                    null -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                return UnitValue.unit
            }
        }
    }
}
