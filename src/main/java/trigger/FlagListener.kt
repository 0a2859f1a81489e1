package trigger

/**
 * Told when a watched flag becomes true (DetailStateObserver kind 1 calls it; a change back to
 * false is not reported).
 */
interface FlagListener {
    fun onFlagSet()
}
