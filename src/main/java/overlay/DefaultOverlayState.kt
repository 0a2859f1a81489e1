package overlay

/** The plain backdrop over the main screen, which takes taps. */
object DefaultOverlayState : OverlayState
