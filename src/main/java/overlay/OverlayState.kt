package overlay

/**
 * What the backdrop overlay over the main screen shows: nothing special (the default), the
 * detail shade, the blurred map behind a tracker, or a fade out.
 */
interface OverlayState
