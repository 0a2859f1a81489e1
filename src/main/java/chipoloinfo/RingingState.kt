package chipoloinfo

/**
 * Where a connected dalnora is in a ring: asked to start, ringing, asked to stop, or quiet.
 */
enum class RingingState {
    RINGING_STARTED,
    RINGING,
    RINGING_STOPPING,
    RINGING_STOPPED,
}
