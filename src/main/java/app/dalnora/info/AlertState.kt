package app.dalnora.info

/**
 * Ring state of a dalnora: idle, a ring request on its way, ringing, or a stop request on its way.
 */
enum class AlertState {
    NOT_RINGING,
    STARTING_RING,
    RINGING,
    STOPPING_RING,
}
