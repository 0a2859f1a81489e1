package app.widget

/**
 * What the widget's ring button shows: ring or stop ringing, each active or greyed out while a
 * request is under way, or disabled when the tracker is not connected.
 */
enum class RingingState {
    RING,
    RING_DISABLED,
    STOP_RINGING,
    STOP_RINGING_DISABLED,
    DISABLED,
}
