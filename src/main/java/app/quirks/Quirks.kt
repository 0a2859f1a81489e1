package app.quirks

/**
 * A set of known device quirks, by name. [DEFAULT] is the set used when nothing specific is
 * known: it holds none.
 */
class Quirks(@JvmField val names: Set<String>) {
    companion object {
        @JvmField
        val DEFAULT = Quirks(emptySet())
    }
}
