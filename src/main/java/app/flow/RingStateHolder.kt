package app.flow

import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of a MutableRingState, handed out by view models so that screens can observe the
 * state without setting it.
 */
class RingStateHolder(private val state: MutableRingState) : StateFlow<Any?> by state
