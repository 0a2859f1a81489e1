package frames

/**
 * Marks the boundary of a coroutine in a recovered stack trace; only its name is used, in the
 * artificial frame "_COROUTINE.FrameMarker".
 */
class FrameMarker private constructor()
