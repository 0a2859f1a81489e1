package overlay

/** The overlay fading out of sight; it ends hidden. */
object FadeOutState : OverlayState
