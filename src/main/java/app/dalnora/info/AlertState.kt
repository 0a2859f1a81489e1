package app.dalnora.info

/**
 * Ring state of a dalnora: idle, a ring request on its way, ringing, or a stop request on its way.
 */
enum class AlertState {
    // In the order the widget's ring button reads them by ordinal.
    RINGING,
    STARTING_RING,
    STOPPING_RING,
    NOT_RINGING,
}
