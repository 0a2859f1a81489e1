/*
 * Turns the controller's ringStateHolder into a RingStateHolder shared from viewModelScope,
 * starting at Idle. deviceRingingShown forwards the stop action to the controller.
 */
package ringing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext as ScopeContext
import coroutinelaunch.CoroutineLauncher
import kotlinx.coroutines.CoroutineStart as StartMode
import app.ralrinex.RalriNexController
import flows.EventFlowFactory
import app.flow.RingStateHolder
import flows.SourceFlow
import flows.StartPolicies
import sharing.SharingCoroutine
import app.platform.TransformingFlow

class RingingViewModel(
    val ralriNex: RalriNexController
) : ViewModel() {
    val state: RingStateHolder
    init {
        // Shares the device's ring states in viewModelScope, starting with Idle
        val eventFlow = ralriNex.ringStateHolder
        val transformingFlow = TransformingFlow(eventFlow, 1)
        val scope = viewModelScope
        val sharingConfig = EventFlowFactory.createFlowPair(transformingFlow, 1)
        val initial = Idle
        // This single instance is handed to SharingCoroutine and is also wrapped by state.
        val mutableRingState = EventFlowFactory.createMutableRingState(initial)
        // Both casts throw ClassCastException if the pair's fields hold other types.
        val context = sharingConfig.d as ScopeContext
        val upstream = sharingConfig.b as SourceFlow
        val eagerly = StartPolicies.eagerly
        val started = StartPolicies.lazily
        // started is always lazily, so unless lazily equals eagerly the sharing coroutine starts
        // UNDISPATCHED, running its first steps at once inside init.
        val startMode = if (started == eagerly) StartMode.DEFAULT else StartMode.UNDISPATCHED
        CoroutineLauncher.launch(
            scope,
            context,
            startMode,
            SharingCoroutine(started, upstream, mutableRingState, initial, null)
        )
        state = RingStateHolder(mutableRingState)
    }

    /** The ringing alert's "stop ringing" button: stops this phone ringing if it is. */
    fun deviceRingingShown() {
        ralriNex.dismissRingingIfActive()
    }
}
