package app.navigation

/**
 * The animation a fragment is shown with: SLIDE_SIDE slides it in from the side (and out the same
 * way when popped).
 */
enum class FragmentAnimation {
    SLIDE_SIDE,
}
