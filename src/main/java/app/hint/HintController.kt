package app.hint

import app.flow.RingStateHolder

/** The hint controls a view model forwards to its hint support: the ring state, loading and hint actions. */
interface HintController {
    val state: RingStateHolder

    suspend fun load(): Any?

    fun onAction(event: HintEvent)
}
