package status

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.LogLevel

/**
 * The phone's current Wi-Fi state (off, on without a network, connected). A tracker that is seen
 * records the value it holds at that moment.
 */
class StatusHolder(initial: LogLevel = LogLevel.OFF) {

    private val state = MutableStateFlow(initial)

    /** The state as it changes. */
    val states: StateFlow<LogLevel> = state.asStateFlow()

    /** The state now. */
    val value: LogLevel
        get() = state.value

    companion object {
        /** Sets the holder's state; collectors see the change only when it differs. */
        @JvmStatic
        fun update(holder: StatusHolder, status: LogLevel) {
            holder.state.value = status
        }
    }
}
