package ringing2

/**
 * Ring state of the phone as RingingViewModel shares it: [Idle] until a ring starts, then
 * [Ringing] with the kind of ring.
 */
sealed interface EvroTraFinishEvent

/** Nothing is ringing; the initial state. */
data object Idle : EvroTraFinishEvent
