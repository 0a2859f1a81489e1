package app.coroutines

/**
 * Something that can be scrolled by a distance in pixels.
 */
fun interface ScrollTarget {
    /** Scrolls by [distance] and returns how much of it was consumed. */
    fun scrollBy(distance: Float): Float
}
