package app.flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Builds the event flows that interaction sources emit into.
 */
object EventFlowFactory {
    /**
     * A hot flow without replay whose buffer holds [capacity] events; [overflow] decides what a
     * full buffer does with a new event (suspend the sender, drop the oldest or the newest).
     */
    @JvmStatic
    fun create(overflow: BufferOverflow, capacity: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(0, capacity, overflow)
}
