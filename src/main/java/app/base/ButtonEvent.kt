package app.base

/**
 * A ring request from a voice assistant, as the remote ring events are emitted.
 */
sealed interface ButtonEvent

/** No request; emitted when remote ringing starts being followed. */
data object ButtonNone : ButtonEvent

/** The assistant [source] asked the tracker to ring. */
data class ButtonPressed(val source: RingSource) : ButtonEvent

/** The assistant [source] asked the tracker to stop ringing. */
data class ButtonReleased(val source: RingSource) : ButtonEvent
