package app.effects

/**
 * Orientation of the screen as the orientation tracker reports it, in steps of 90 degrees.
 */
enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE,
}
