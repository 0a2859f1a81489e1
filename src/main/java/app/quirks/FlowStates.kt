package app.quirks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** Flows read by composable content. */
object FlowStates {
    /** The flow's current value as state: each emission recomposes the readers. */
    @Composable
    fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
