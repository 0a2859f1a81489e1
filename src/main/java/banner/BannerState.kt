package banner

/**
 * Visibility of the top banner. HIDDEN and SHOWN are at rest; SHOWING, HIDING and
 * SLIDING_UP_AND_SHOW are animating, and a visibility change asked for meanwhile is ignored.
 * (SHOWN is the state between SHOWING and the next change; ordinal order is relied on.)
 */
enum class BannerState {
    HIDDEN,
    SHOWING,
    SHOWN,
    HIDING,
    SLIDING_UP_AND_SHOW,
}
