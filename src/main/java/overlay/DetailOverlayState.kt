package overlay

/** The shade behind an open detail; its alpha follows the detail sheet. */
object DetailOverlayState : OverlayState
