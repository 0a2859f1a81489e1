package app.coroutine

/**
 * Supplies the current bounds of something to bring into view, or null when it has none (for
 * example while it is not placed).
 */
fun interface BoundsProvider {
    fun bounds(): Any?
}
