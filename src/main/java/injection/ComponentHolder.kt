package injection

/**
 * Implemented by an injected Android class (such as a service) that builds its own component on
 * first use and returns the same one afterwards.
 */
interface ComponentHolder {
    fun component(): Any
}
